/*
 * Base screen for a timed level. Subclasses supply the layout, instruction, hint, point value and
 * level setup, while this class runs a 15-second countdown, the score, hints, pause and
 * navigation. onCreate builds a header with three pairs of seek bars and gives each bar an
 * animated thumb; onResume prepares the level once, fills progress to 300 and starts a Timer
 * ticking every 50 ms. Each tick lowers progress, recomputes the score from the share of time left
 * minus hint penalties, swaps the visible bar pair as time runs low and opens game over at zero.
 * Penalties cut 100 ticks, and a win stops the timer and advances the level only once.
 */
package com.rensalio.quiz_time_anime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class Act7_15seg_level extends Tool3_main {

	// CONSTANTES de la CLASE
	final int SEGUNDOSMAX = 15;
	private AdView adView;

	// VARIABLES de la CLASE
	protected Integer progress;
	protected TextView textViewProgress, textViewInstruction;
	protected Button buttonNextLevel;
	protected ImageView buttonShowHint;
	protected ImageView buttonShowPause;
	protected SeekBar seekBarProgress1;
	protected SeekBar seekBarProgress1A;
	protected SeekBar seekBarProgress2;
	protected SeekBar seekBarProgress2A;
	protected SeekBar seekBarProgress3;
	protected SeekBar seekBarProgress3A;

	private Timer timer;

	/**
	 * Set by the first goToNextLevel call, so later clicks or a delayed call cannot advance the
	 * level a second time.
	 */
	boolean won;
	/**
	 * Becomes true once onResume has prepared the level and never resets, so coming back from the
	 * pause screen keeps the remaining time instead of refilling it.
	 */
	boolean ready;

	Timer timerDelayed = null;

	/**
	 * Runs goToNextLevel after delay milliseconds on a Timer thread, not the UI thread; onDestroy
	 * cancels this timer so the call cannot fire after the screen is gone.
	 */
	protected void goToNextLevelDelayed(long delay) {
		timerDelayed = new Timer();
		timerDelayed.schedule(new TimerTask() {
			@Override
			public void run() {
				goToNextLevel();
			}
		}, delay );
	}

	/**
	 * Progress at the start, 300, used as the denominator when the score scales with the time
	 * left.
	 */
	private int maxProgress;
	/**
	 * Score points taken by hints, 10 per hint shown, subtracted again on every tick.
	 */
	int puntosPerdidos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The subclass layout must be set before cargarEncabezado, which looks up the header frame
		// inside it.
		setContentView(getContentView());
		won = false;
		cargarEncabezado();
		// Shows the full score before the first tick: initial IQ plus all of this level's points.
		setActualIQ(getInitialIQ() + getPointsLevel());

		// ADMOB
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// ANIM SEEKBARS
		ImageView imageObject1 = (ImageView) findViewById(R.id.anim);
		// The seek bar fields are assigned in cargarEncabezado, so this setup has to stay after
		// that call. Each bar's thumb is an animated drawable loaded through a hidden ImageView's
		// background and started here.
		imageObject1.setVisibility(View.INVISIBLE);
		imageObject1.setBackgroundResource(R.drawable.seekanim);
		AnimationDrawable nAnim1 = (AnimationDrawable) imageObject1
				.getBackground();
		seekBarProgress1.setThumb(nAnim1);
		nAnim1.start();

		// ANIM SEEKBARS A
		ImageView imageObject1A = (ImageView) findViewById(R.id.anim);
		imageObject1A.setVisibility(View.INVISIBLE);
		imageObject1A.setBackgroundResource(R.drawable.seekanim);
		AnimationDrawable nAnim1A = (AnimationDrawable) imageObject1A
				.getBackground();
		seekBarProgress1A.setThumb(nAnim1A);
		nAnim1A.start();

		// ANIM SEEKBARS 2
		ImageView imageObject2 = (ImageView) findViewById(R.id.anim2);
		// The second pair, shown in the last 100 ticks, uses the red animation.
		imageObject2.setVisibility(View.INVISIBLE);
		imageObject2.setBackgroundResource(R.drawable.seekanimred);
		AnimationDrawable nAnim2 = (AnimationDrawable) imageObject2
				.getBackground();
		seekBarProgress2.setThumb(nAnim2);
		nAnim2.start();

		// ANIM SEEKBARS2 A
		ImageView imageObject2A = (ImageView) findViewById(R.id.anim2);
		imageObject2A.setVisibility(View.INVISIBLE);
		imageObject2A.setBackgroundResource(R.drawable.seekanimred);
		AnimationDrawable nAnim2A = (AnimationDrawable) imageObject2A
				.getBackground();
		seekBarProgress2A.setThumb(nAnim2A);
		nAnim2A.start();

		// ANIM SEEKBARS 3
		ImageView imageObject3 = (ImageView) findViewById(R.id.anim3);
		// The third pair, shown while progress runs from 200 down to 101, uses the middle
		// animation.
		imageObject3.setVisibility(View.INVISIBLE);
		imageObject3.setBackgroundResource(R.drawable.seekanim_mid);
		AnimationDrawable nAnim3 = (AnimationDrawable) imageObject3
				.getBackground();
		seekBarProgress3.setThumb(nAnim3);
		nAnim3.start();

		// ANIM SEEKBARS3 A
		ImageView imageObject3A = (ImageView) findViewById(R.id.anim3);
		imageObject3A.setVisibility(View.INVISIBLE);
		imageObject3A.setBackgroundResource(R.drawable.seekanim_mid);
		AnimationDrawable nAnim3A = (AnimationDrawable) imageObject3A
				.getBackground();
		seekBarProgress3A.setThumb(nAnim3A);
		nAnim3A.start();
	}

	/**
	 * Costs 100 ticks of remaining time per click through perderPuntos.
	 */
	protected View.OnClickListener onclickLosePoints = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			perderPuntos();
		}
	};

	/**
	 * Ends the level as won; the won flag ignores repeated clicks.
	 */
	protected View.OnClickListener onclickWinLevel = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			goToNextLevel();
		}
	};

	/**
	 * Inflates the header without a parent and wires its instruction text, six timer bars, hint
	 * button and pause button, then replaces whatever the header frame held with it.
	 */
	public void cargarEncabezado() {
		RelativeLayout frame = (RelativeLayout) findViewById(R.id.encabezado);
		LinearLayout rl = (LinearLayout) getLayoutInflater().inflate(
				R.layout.act7_lvl_header, null);

		textViewInstruction = (TextView) rl
				.findViewById(R.id.encabezado_instruccion);
		textViewInstruction.startAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		textViewInstruction.setTypeface(getTf());
		textViewInstruction.setText(getString(getInstructionId()));

		// Every bar gets the same progress drawable and ignores touch; startTimer decides on each
		// tick which pair is visible.
		seekBarProgress1 = (SeekBar) rl.findViewById(R.id.level_seekBar_timer1);
		seekBarProgress1.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress_bar));
		// The user cannot change the progress by touching the seek bar
		seekBarProgress1.setEnabled(false);
		// This line ensures that the timer image is always visible
		seekBarProgress1.bringToFront();

		seekBarProgress1A = (SeekBar) rl
				.findViewById(R.id.level_seekBar_timer1A);
		seekBarProgress1A.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress_bar));
		// The user cannot change the progress by touching the seek bar
		seekBarProgress1A.setEnabled(false);
		// This line ensures that the timer image is always visible
		seekBarProgress1A.bringToFront();

		seekBarProgress2 = (SeekBar) rl.findViewById(R.id.level_seekBar_timer2);
		seekBarProgress2.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress_bar));
		// The user cannot change the progress by touching the seek bar
		seekBarProgress2.setEnabled(false);
		// This line ensures that the timer image is always visible
		seekBarProgress2.bringToFront();

		seekBarProgress2A = (SeekBar) rl
				.findViewById(R.id.level_seekBar_timer2A);
		seekBarProgress2A.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress_bar));
		// The user cannot change the progress by touching the seek bar
		seekBarProgress2A.setEnabled(false);
		// This line ensures that the timer image is always visible
		seekBarProgress2A.bringToFront();

		seekBarProgress3 = (SeekBar) rl.findViewById(R.id.level_seekBar_timer3);
		seekBarProgress3.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress_bar));
		// The user cannot change the progress by touching the seek bar
		seekBarProgress3.setEnabled(false);
		// This line ensures that the timer image is always visible
		seekBarProgress3.bringToFront();

		seekBarProgress3A = (SeekBar) rl
				.findViewById(R.id.level_seekBar_timer3A);
		seekBarProgress3A.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress_bar));
		// The user cannot change the progress by touching the seek bar
		seekBarProgress3A.setEnabled(false);
		// This line ensures that the timer image is always visible
		seekBarProgress3A.bringToFront();

		buttonShowHint = (ImageView) rl.findViewById(R.id.level_show_hint);

		buttonShowHint.setBackgroundResource(R.drawable.hint_anim);
		final AnimationDrawable framehint = (AnimationDrawable) buttonShowHint
				.getBackground();
		framehint.setCallback(buttonShowHint);
		framehint.setVisible(true, true);
		framehint.start();

		buttonShowHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio(R.raw.sound_click);
				AlertDialog.Builder b = new AlertDialog.Builder(
						Act7_15seg_level.this);
				// The countdown stops while the hint dialogs are open. Either answer, or closing
				// a dialog with back or a touch outside it, calls startTimer, which creates a new
				// Timer because a cancelled one cannot schedule again. Progress is kept.
				timer.cancel();
				timer.purge();
				final DialogInterface.OnCancelListener restartOnCancel = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						startTimer();
					}
				};
				b.setOnCancelListener(restartOnCancel);
				b.setIcon(R.drawable.saf1);
				b.setTitle(getString(R.string.hint_title1));
				b.setMessage(getString(R.string.hint_question));

				// Accepting shows the hint in a second dialog and charges 10 score points;
				// declining only restarts the countdown.
				b.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								playAudio(R.raw.sound_click);
								final AlertDialog.Builder hintDialog = new AlertDialog.Builder(
										Act7_15seg_level.this);
								hintDialog.setIcon(R.drawable.saf2);
								hintDialog
										.setTitle(getString(R.string.hint_title2));
								hintDialog.setMessage(getString(getHintId()));
								hintDialog.setPositiveButton(
										android.R.string.ok,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												startTimer();
											}
										});

								hintDialog.setOnCancelListener(restartOnCancel);
								hintDialog.show();
								// The penalty is charged as soon as the hint is shown, whether the
								// second dialog is then closed with OK or cancelled.
								perderPuntosHint();
							}
						});

				b.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								playAudio(R.raw.sound_click);
								startTimer();
							}
						});
				b.show();
			}
		});

		// PAUSE BUTTON
		buttonShowPause = (ImageView) rl.findViewById(R.id.level_show_pause);
		buttonShowPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio(R.raw.sound_click);
				goToPause();
			}
		});

		frame.removeAllViews();
		// The header was inflated with a null root, so its layout params are given here.
		frame.addView(rl,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// Looked up in frame only after addView, because the score text is inside the inflated
		// header and could not be found there before it was added.
		textViewProgress = (TextView) frame.findViewById(R.id.level_textIQ);
		textViewProgress.setTypeface(getTf());

	}

	private void startTimer() {
		// Start timer. A countdown started before, such as on a resume while a hint dialog is
		// open, is cancelled first so only one runs.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// First tick after 50 ms, then every 50 ms, so 300 ticks last 15 seconds. The task runs on
		// the Timer thread, which is why text changes are posted to the UI thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				synchronized (Act7_15seg_level.this) {
					// At progress 0 the tick cancels its task and opens game over, yet still runs
					// the rest of this method, recomputing the score for zero time left.
					if (progress == 0) {
						// The countdown ends here, so game over opens once.
						cancel();
						goToGameOver();
					} else
						progress--;
				}
				// Example: initial 50, point value 10, one hint (10 lost) and progress 150 of 300
				// give 50 - 10 + 0.5 * 10 = 45.
				setActualIQ(getInitialIQ() - puntosPerdidos + ((double) progress / maxProgress)
						* getPointsLevel());
				// Hint penalties can push the result below zero, so it is floored at 0.
				if (getActualIQ() < 0)
					setActualIQ(0.0);
				textViewProgress.post(new Runnable() {
					@Override
					public void run() {

						// In time, the first pair shows for 5 seconds, the middle pair until
						// progress 100 at 10 seconds, then the red pair with the hint button for
						// the last 5 seconds.
						if (progress <= 200) {
							seekBarProgress1.setVisibility(View.INVISIBLE);
							seekBarProgress1A.setVisibility(View.INVISIBLE);

							seekBarProgress3.setVisibility(View.VISIBLE);
							seekBarProgress3A.setVisibility(View.VISIBLE);
						}
						// Both blocks run once progress is 100 or less, so this one must come
						// second to leave only the red pair visible.
						if (progress <= 100) {
							buttonShowHint.setVisibility(View.VISIBLE);
							buttonShowHint.bringToFront();

							seekBarProgress1.setVisibility(View.INVISIBLE);
							seekBarProgress1A.setVisibility(View.INVISIBLE);
							seekBarProgress3.setVisibility(View.INVISIBLE);
							seekBarProgress3A.setVisibility(View.INVISIBLE);

							seekBarProgress2.setVisibility(View.VISIBLE);
							seekBarProgress2A.setVisibility(View.VISIBLE);
						}
						textViewProgress
								.setText(getString(R.string.level_score, String.format("%.2f",
										getActualIQ())));
					}
				});
				// All six bars get the same value whether shown or hidden, so a swap displays the
				// right position at once.
				seekBarProgress1.setProgress(progress);
				seekBarProgress1A.setProgress(progress);

				seekBarProgress2.setProgress(progress);
				seekBarProgress2A.setProgress(progress);

				seekBarProgress3.setProgress(progress);
				seekBarProgress3A.setProgress(progress);

			}
		}, 50, 50);
	}

	/**
	 * The View parameter gives the signature Android needs for an onClick attribute in a layout;
	 * goToNextLevel(View) follows the same pattern.
	 */
	public void losePoints(View v) {
		perderPuntos();
	}

	/**
	 * Example: with 150 ticks left one penalty leaves 50; with 80 left progress drops to 0 and the
	 * next tick opens game over. It locks the same object as the timer task, so a tick cannot
	 * interleave with the change.
	 */
	void perderPuntos() {
		playAudio(R.raw.sound_lose_points);
		enableVibration();

			synchronized (this) {
				if (100 <= progress) {
					progress -= 100;
				} else {
					progress = 0;
				}
			}

	}

	/**
	 * Only the score suffers; the remaining time is untouched.
	 */
	void perderPuntosHint() {
		puntosPerdidos += 10;
	}

	/**
	 * Request code 1. Opening the pause screen triggers onPause, which stops the timer, and
	 * onResume restarts it with progress kept.
	 */
	private void goToPause() {
		Intent i = new Intent(getBaseContext(), Act6_pause.class);
		startActivityForResult(i, 1);
	}

	public void goToNextLevel(View v) {
		goToNextLevel();
	}

	/**
	 * May run on the UI thread from a click or on a Timer thread through goToNextLevelDelayed.
	 */
	void goToNextLevel() {
		if (!won) {
			won = true;
			// The countdown stops first, so no later tick counts the level's points again.
			timer.cancel();
			playAudio(R.raw.sound_next_level);
			setActualLevel(getNextLevel());
			goTo(getActualLevel());
		}
	}

	/**
	 * Reached from the timer thread when progress hits 0.
	 */
	void goToGameOver() {
		goTo(Act4_gameover.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Level setup and the refill to 300 happen once per instance; every resume, the first
		// included, then starts a fresh timer.
		if (!ready) {
			prepareLevel();
			progress = 300;
			maxProgress = progress;
			seekBarProgress1.setMax(progress);
			seekBarProgress1.setProgress(progress);
			seekBarProgress1A.setMax(progress);
			seekBarProgress1A.setProgress(progress);

			seekBarProgress2.setMax(progress);
			seekBarProgress2.setProgress(progress);
			seekBarProgress2A.setMax(progress);
			seekBarProgress2A.setProgress(progress);

			seekBarProgress3.setMax(progress);
			seekBarProgress3.setProgress(progress);
			seekBarProgress3A.setMax(progress);
			seekBarProgress3A.setProgress(progress);

			ready = true;
		}
		startTimer();
	}

	abstract void prepareLevel();

	abstract int getContentView();

	abstract int getInstructionId();

	abstract int getHintId();

	abstract float getPointsLevel();

	@Override
	protected void onStop() {
		super.onStop();
		// Both onStop and onPause stop the countdown; progress keeps its value for the next
		// onResume.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the ad view and cancels any pending delayed level change before the activity's
		// own teardown.
		if (adView != null)
			adView.destroy();
		if( timerDelayed != null ) {
			timerDelayed.cancel();
			timerDelayed.purge();
			timerDelayed = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back goes to the main screen through goToMain instead of the default of only finishing
		// this activity.
		goToMain();
	}
}
