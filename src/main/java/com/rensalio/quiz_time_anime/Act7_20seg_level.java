/*
 * Runs a timed quiz level as an abstract activity. Subclasses supply the layout, question and hint
 * text, answer wiring and point value, while this class drives a 20-second countdown. onCreate
 * builds the header through cargarEncabezado and puts animated thumbs on six seek bars. onResume
 * prepares the level once and starts a Timer that lowers progress every 50 ms. Each tick
 * recomputes the IQ from the remaining fraction of progress, the hint penalties and the level's
 * points, and switches which bars show as time runs low. Wrong answers cut progress, the hint
 * dialog pauses the countdown, reaching 0 leads to game over, and the win listener moves to the
 * next level only once.
 */
package com.rensalio.quiz_time_anime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

@SuppressWarnings("deprecation")
public abstract class Act7_20seg_level extends Tool3_main {

    /**
     * Six bars show the same countdown value, but only some pairs are visible at a time; the tick
     * chooses them by how much progress remains.
     */
    protected SeekBar seekBarProgress1,seekBarProgress1A,seekBarProgress2,seekBarProgress2A,seekBarProgress3,seekBarProgress3A;
    protected ImageView buttonShowPause, buttonShowHint;
    protected TextView textViewInstruction;
    protected TextView textViewProgress;
    private AdView adView;
    private Timer timer;
    /**
     * Remaining countdown steps, read and written by both the Timer thread and the UI thread; the
     * decrement and the wrong-answer penalty both lock the activity so they don't interleave.
     */
    protected Integer progress;
    /**
     * Starting value of progress; it is the denominator when the tick computes the remaining
     * fraction of the level's points.
     */
    private int maxProgress;
    protected Button buttonNextLevel;
    /**
     * Shared listener for wrong answers; subclasses attach it to each option that should cost
     * time.
     */
    protected View.OnClickListener onclickLosePoints = new View.OnClickListener() {
        public void onClick(View v) {
            perderPuntos();
        }
    };

    /**
     * Calls goToNextLevel after the delay on a Timer thread rather than the UI thread; the timer
     * is kept in timerDelayed so onDestroy can cancel it before it fires.
     */
    protected void goToNextLevelDelayed(long delay) {
        timerDelayed = new Timer();
        timerDelayed.schedule(new TimerTask() {
            @Override
            public void run() {
                goToNextLevel();
            }
        }, delay);
    }

    /**
     * Listener para el botón Siguiente.
     */
    protected View.OnClickListener onclickWinLevel = new View.OnClickListener() {
        public void onClick(View v) {
            goToNextLevel();
        }
    };

    /**
     * Pending delayed level change; null until goToNextLevelDelayed runs, and set back to null
     * when onDestroy cancels it.
     */
    Timer timerDelayed = null;

    /**
     * Obtiene el Id del texto de pregunta.
     *
     * @return Id del texto de pregunta.
     */
    abstract int getInstructionId();

    /**
     * Obtiene el Id del texto de la pista.
     *
     * @return Id del texto de la pista.
     */
    abstract int getHintId();

    /**
     * Level length in seconds; at 20 steps per second it gives 400 progress steps, and the tick's
     * visibility thresholds are derived from it.
     */
    final int SEGUNDOSMAX = 20;

    abstract int getContentView();

    /**
     * Called once, from the first onResume, before the countdown is set up; subclasses find their
     * views and attach the answer listeners here.
     */
    abstract void prepareLevel();

    /**
     * Obtiene la puntuación que da el nivel.
     *
     * @return puntuación del nivel.
     */
    abstract float getPointsLevel();

    /**
     * IQ points taken by hints; every tick subtracts them directly, and each accepted hint adds
     * 10.
     */
    int puntosPerdidos = 0;
    /**
     * Set by the first goToNextLevel, so a second win click or a delayed call does nothing.
     */
    boolean won = false;
    /**
     * Becomes true after the first onResume, so later resumes keep the current progress instead of
     * restarting from full.
     */
    boolean ready = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        won = false;
        // cargarEncabezado assigns the seek bar fields used below, so it must run before the
        // thumbs are set. The IQ set next starts at the initial value plus the full level points,
        // matching a full countdown.
        cargarEncabezado();

        // Load actual IQ
        setActualIQ(getInitialIQ() + getPointsLevel());

        //region Admob
        // Load the ad into the adView.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //endregion

        //region anim1
        ImageView img1 = (ImageView) findViewById(R.id.anim);
        // The image views only carry the frame animations: they are hidden, and their backgrounds
        // become the animated thumbs of the seek bars.
        img1.setVisibility(View.INVISIBLE);
        img1.setBackgroundResource(R.drawable.seekanim);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable mAnim =  (AnimationDrawable)img1.getBackground();
        seekBarProgress1.setThumb(mAnim);
        mAnim.start();
        //endregion

        //region anim1A
        ImageView img1A = (ImageView) findViewById(R.id.anim);
        // Same view and animation resource as above, so both bars of the first pair get the same
        // thumb animation.
        img1A.setVisibility(View.INVISIBLE);
        img1A.setBackgroundResource(R.drawable.seekanim);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable mAnimA =  (AnimationDrawable)img1A.getBackground();
        seekBarProgress1A.setThumb(mAnimA);
        mAnimA.start();
        //endregion

        //region anim2
        ImageView img2 = (ImageView) findViewById(R.id.anim2);
        // The red animation goes on bars 2 and 2A, which the tick shows only in the last stretch
        // of the countdown.
        img2.setVisibility(View.INVISIBLE);
        img2.setBackgroundResource(R.drawable.seekanimred);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable mAnim2 =  (AnimationDrawable)img2.getBackground();
        seekBarProgress2.setThumb(mAnim2);
        mAnim2.start();
        //endregion

        //region anim2A
        ImageView img2A = (ImageView) findViewById(R.id.anim2);
        img2A.setVisibility(View.INVISIBLE);
        img2A.setBackgroundResource(R.drawable.seekanimred);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable mAnim2A =  (AnimationDrawable)img2A.getBackground();
        seekBarProgress2A.setThumb(mAnim2A);
        mAnim2A.start();
        //endregion

        //region anim3
        ImageView img3 = (ImageView) findViewById(R.id.anim3);
        img3.setVisibility(View.INVISIBLE);
        img3.setBackgroundResource(R.drawable.seekanim_mid);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable mAnim3 =  (AnimationDrawable)img3.getBackground();
        seekBarProgress3.setThumb(mAnim3);
        mAnim3.start();
        //endregion

        //region anim3A
        ImageView img3A = (ImageView) findViewById(R.id.anim3);
        img3A.setVisibility(View.INVISIBLE);
        img3A.setBackgroundResource(R.drawable.seekanim_mid);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable mAnim3A =  (AnimationDrawable)img3A.getBackground();
           seekBarProgress3A.setThumb(mAnim3A);
        mAnim3A.start();
        //endregion
    }

    /**
     * Carga el encabezado con el reloj y el IQ.
     */
    public void cargarEncabezado() {
        RelativeLayout frame = (RelativeLayout) findViewById(R.id.encabezado);
        LinearLayout rl = (LinearLayout) getLayoutInflater().inflate(R.layout.act7_lvl_header, null);

        //Instrucción
        textViewInstruction = (TextView) rl.findViewById(R.id.encabezado_instruccion);
        textViewInstruction.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        textViewInstruction.setTypeface(getTf());
        textViewInstruction.setText(getString(getInstructionId()));

        //Progress Bar
        //timer1
        seekBarProgress1 = (SeekBar) rl.findViewById(R.id.level_seekBar_timer1);
        seekBarProgress1.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        // Disabled so the player can't drag the bar; only the timer moves it.
        seekBarProgress1.setEnabled(false);
        seekBarProgress1.bringToFront();

        //timer1A
        seekBarProgress1A = (SeekBar) rl.findViewById(R.id.level_seekBar_timer1A);
        seekBarProgress1A.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        seekBarProgress1A.setEnabled(false);
        seekBarProgress1A.bringToFront();

        //timer2
        seekBarProgress2 = (SeekBar) rl.findViewById(R.id.level_seekBar_timer2);
        seekBarProgress2.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        seekBarProgress2.setEnabled(false);
        seekBarProgress2.bringToFront();
        //timer2A
        seekBarProgress2A = (SeekBar) rl.findViewById(R.id.level_seekBar_timer2A);
        seekBarProgress2A.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        seekBarProgress2A.setEnabled(false);
        seekBarProgress2A.bringToFront();
        //timer3
        seekBarProgress3 = (SeekBar) rl.findViewById(R.id.level_seekBar_timer3);
        seekBarProgress3.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        seekBarProgress3.setEnabled(false);
        seekBarProgress3.bringToFront();
        //timer3A
        seekBarProgress3A = (SeekBar) rl.findViewById(R.id.level_seekBar_timer3A);
        seekBarProgress3A.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        seekBarProgress3A.setEnabled(false);
        seekBarProgress3A.bringToFront();

        /*
        //Botón de pista
        */
        buttonShowHint = (ImageView) rl.findViewById(R.id.level_show_hint);
        // The hint icon loops its frame animation from the moment the header is built.
        buttonShowHint.setBackgroundResource(R.drawable.hint_anim);
        AnimationDrawable framehint;
        framehint = (AnimationDrawable) buttonShowHint.getBackground();
        framehint.setCallback(buttonShowHint);
        framehint.setVisible(true, true);
        framehint.start();
        buttonShowHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                AlertDialog.Builder b = new AlertDialog.Builder(Act7_20seg_level.this);
                // The countdown stops while the dialogs are open. Every way out of them (yes then
                // OK, no, or a cancel) calls startTimer, which resumes from the same progress.
                timer.cancel();
                timer.purge();
                // Back or a touch outside a dialog cancels it, and that also restarts the countdown.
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

                b.setPositiveButton(android.R.string.yes, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playAudio(R.raw.sound_click);
                        // Second dialog showing the hint
                        AlertDialog.Builder b2 = new AlertDialog.Builder(Act7_20seg_level.this);
                        b2.setIcon(R.drawable.saf2);
                        b2.setTitle(getString(R.string.hint_title2));
                        b2.setMessage(getString(getHintId()));
                        b2.setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startTimer();
                            }
                        });
                        b2.setOnCancelListener(restartOnCancel);
                        b2.show();
                        // The hint is charged as soon as its dialog is shown, not when it closes:
                        // 10 IQ points through puntosPerdidos, with progress left unchanged.
                        perderPuntosHint();
                    }
                });
                b.setNegativeButton(android.R.string.no, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playAudio(R.raw.sound_click);
                        startTimer();
                    }
                });

                b.show();
            }
        });

        /*
        //Botón de Pausa
        */
        buttonShowPause = (ImageView) rl.findViewById(R.id.level_show_pause);
        buttonShowPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                goToPause();
            }
        });


        // Earlier header content is removed, so calling this again does not stack headers.
        frame.removeAllViews();
        frame.addView(rl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //IQ
        textViewProgress = (TextView) frame.findViewById(R.id.level_textIQ);
        textViewProgress.setTypeface(getTf());

    }

    /**
     * Starts a 50 ms repeating countdown on a background Timer. Each tick lowers progress by one,
     * recomputes the IQ, sets the bars, and posts text and visibility changes to the UI thread.
     */
    private void startTimer() {
        // Only one countdown runs: one left from a resume while a hint dialog is open is cancelled.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                synchronized (Act7_20seg_level.this) {
                    // At 0 the countdown ends and game over is requested once.
                    if (progress == 0) {
                        // cancel stops only this task. The rest of this tick still runs, so the IQ
                        // and bars are updated once more at 0.
                        cancel();
                        goToGameOver();
                    } else {
                        progress--;
                    }
                }
                // IQ = initial - hint penalty + remaining fraction × level points. For example,
                // with 10 points, 200 of 400 steps left and one hint taken, the result is initial
                // - 10 + 0.5 × 10 = initial - 5, which is then floored at 0.
                setActualIQ(getInitialIQ() - puntosPerdidos + ((progress /(double) maxProgress) * getPointsLevel()));
                if (getActualIQ() < 0) setActualIQ(0);
                // Actual IQ. Show max 2 decimals

                textViewProgress.post(new Runnable() {
                    @Override
                    public void run() {
                       // 16000 / 60.0 ≈ 266.7, so once 266 or fewer of the 400 steps remain, bars
                       // 1 are hidden and bars 3 are shown.
                       if(progress<=(SEGUNDOSMAX*800)/60.0) {
                           seekBarProgress1.setVisibility(View.INVISIBLE);
                           seekBarProgress1A.setVisibility(View.INVISIBLE);
                           seekBarProgress3.setVisibility(View.VISIBLE);
                           seekBarProgress3A.setVisibility(View.VISIBLE);
                       }

                        // 16000 / 120.0 ≈ 133.3, so at 133 steps or fewer, bars 2 replace bars 3
                        // and the hint button is shown on top. Both checks run every tick, and
                        // this one comes second, so it overrides the first.
                        if(progress<=(SEGUNDOSMAX*800)/120.0) {
                            buttonShowHint.setVisibility(View.VISIBLE);
                            buttonShowHint.bringToFront();
                            seekBarProgress1.setVisibility(View.INVISIBLE);
                            seekBarProgress1A.setVisibility(View.INVISIBLE);
                            seekBarProgress3.setVisibility(View.INVISIBLE);
                            seekBarProgress3A.setVisibility(View.INVISIBLE);
                            seekBarProgress2.setVisibility(View.VISIBLE);
                            seekBarProgress2A.setVisibility(View.VISIBLE);
                        }

                        textViewProgress.setText(getString(R.string.level_score, String.format("%.2f", getActualIQ())));
                    }
                });
                // All six bars get the value whether they are visible or not, so the pair shown
                // later is already at the right position.
                seekBarProgress1.setProgress(progress);
                seekBarProgress1A.setProgress(progress);
                seekBarProgress2.setProgress(progress);
                seekBarProgress2A.setProgress(progress);
                seekBarProgress3.setProgress(progress);
                seekBarProgress3A.setProgress(progress);
            }
        }, 50, 50); // Lo actualizo cada 50ms

    }

    /**
     * Public and taking a View, the signature an android:onClick layout attribute calls; it
     * applies the same penalty as onclickLosePoints.
     */
    public void losePoints(View v) {
        perderPuntos();
    }

    /**
     * Al perder puntos perdemos puntos del progress y en el IQ se actualizará solo después
     */
    void perderPuntos() {
        playAudio(R.raw.sound_lose_points);
        enableVibration();
        // Locks the activity just as the tick does, so a penalty and a decrement can't interleave
        // on progress.
        synchronized (this) {
            // A wrong answer costs 100 steps, which is 5 seconds at 50 ms a step. For example, 150
            // left becomes 50, and 80 left becomes 0, which the next tick turns into game over.
            int pointsLess = 100;
            if (pointsLess <= progress) {
                progress -= pointsLess;
            } else {
                progress = 0;
            }
        }
    }

    /**
     * Leaves the remaining time alone and only lowers the IQ that the next tick computes.
     */
    void perderPuntosHint() {
        puntosPerdidos+= 10;
    }

    /**
     * Opens the pause screen for a result with request code 1; leaving for it runs onPause, which
     * stops the countdown, and coming back runs onResume, which restarts it.
     */
    private void goToPause() {
        startActivityForResult(new Intent(getBaseContext(), Act6_pause.class), 1);
    }

    /**
     * View-taking form of goToNextLevel, for a layout onClick attribute.
     */
    public void goToNextLevel(View v) {
        goToNextLevel();
    }

    void goToNextLevel() {
        if (!won) {
            won = true;
            // The countdown stops first, so no later tick counts the level's points again.
            timer.cancel();
            playAudio(R.raw.sound_next_level);
            // The next level is stored as the current one before goTo opens it.
            setActualLevel(getNextLevel());
            goTo(getActualLevel());
        }
    }

    /**
     * Reached from the Timer thread when progress hits 0.
     */
    void goToGameOver() {
        goTo(Act4_gameover.class);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Only the first resume prepares the level and fills the bars; later resumes, such as
        // after the pause screen, continue from the saved progress.
        if (!ready) {
            prepareLevel();
            progress = SEGUNDOSMAX * 20; // 20 pasos por segundo (uno cada 50ms)
            // All six bars share the same 0 to 400 range and start full.
            maxProgress = progress;
            seekBarProgress1.setMax(maxProgress);
            seekBarProgress1.setProgress(maxProgress);
            seekBarProgress1A.setMax(maxProgress);
            seekBarProgress1A.setProgress(maxProgress);
            seekBarProgress2.setMax(maxProgress);
            seekBarProgress2.setProgress(maxProgress);
            seekBarProgress2A.setMax(maxProgress);
            seekBarProgress2A.setProgress(maxProgress);
            seekBarProgress3.setMax(maxProgress);
            seekBarProgress3.setProgress(maxProgress);
            seekBarProgress3A.setMax(maxProgress);
            seekBarProgress3A.setProgress(maxProgress);
            ready = true;
        }
        // Runs on every resume, including the first, because onPause cancelled any earlier
        // countdown.
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // timer is still null if the activity stops before its first resume; onPause has usually
        // cancelled it already, and a second cancel has no effect.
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
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling the delayed level change keeps it from firing after the activity is gone.
        if (timerDelayed != null) {
            timerDelayed.cancel();
            timerDelayed.purge();
            timerDelayed = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the level through goToMain instead of the default finish.
        goToMain();
    }
}
