package com.rensalio.quiz_time_anime;

import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base screen for checkpoints. Subclasses supply getContentView, getNextLevelClass and
 * getCheckPointNumber.
 */
public abstract class Act3_checkpoint extends Tool3_main
{

	protected ImageView imagePlayer;
	protected ImageView imageFacebook;
	protected ImageView imageHeyzap;
	protected ImageView imageShine;
	protected TextView textViewActualIQ;
	protected TextView buttonContinueNextLevel;
	protected Timer timer;
	Tool2_media backgroundAudio;
	
	Button inviteFriendsButton;

	InterstitialAd mInterstitialAd;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(getContentView());

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest intAdRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(intAdRequest);

		// The ad is shown as soon as it loads. Load failures are ignored, so the checkpoint works
		// without an ad.
		mInterstitialAd.setAdListener(new AdListener()
		{

			@Override
			public void onAdLoaded()
			{
				//muestro el anuncio en cuanto esta cargado
				if(mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show(); 
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode)
			{

			}

			@Override
			public void onAdOpened()
			{

			}
		});

		// The IQ label is filled before saving, and it shows the same value that gets saved. The
		// IQ and this class are then stored so Play and game over can return here.
		prepareCheckPoint();
		
		//cada vez que paso por un check point, guardo puntuacion
		setLastCheckPointIQ(getActualIQ());
		//guardo que estoy en el chek point
		setLastCheckpoint(this.getClass());

		backgroundAudio=playAudio(R.raw.sound_checkpoint);
		//activo el loop del audio si hay audio
		if(backgroundAudio!=null)
		{
			backgroundAudio.setLooping(true);
		}
	}
	public void onCheckinClicked(View v) {
		
	}
	
	abstract int getContentView();
	
	void prepareCheckPoint()
	{
		
		TextView texttitle1=(TextView)findViewById(R.id.checkpoint_title1);
		texttitle1.setTypeface(getTf());
		
		buttonContinueNextLevel = (TextView)findViewById(R.id.checkpoint_button_continue);
		buttonContinueNextLevel.setTypeface(getTf());
		buttonContinueNextLevel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				playAudio(R.raw.sound_click);
			
				buttonContinueNextLevel=(TextView)findViewById(R.id.checkpoint_button_continue);
				goToNextLevel();
			}
		});
		
		textViewActualIQ = (TextView)findViewById(R.id.check_point_actualIQ);
		textViewActualIQ.setText(getString(R.string.score, String.format("%.2f", getActualIQ())));
		textViewActualIQ.setTypeface(getTf());
		
		//animate player
		imagePlayer=(ImageView) findViewById(R.id.checkpoint_image_player);
		//cargo la animacion
		Runnable action = new Runnable() 
		{
			@Override
			public void run() 
			{
				((AnimationDrawable)imagePlayer.getDrawable()).start();//LLAMO CON START DE LA ANIMACION			
			}
		};
		// post delays start() until the view is attached. An AnimationDrawable started directly in
		// onCreate may not run.
		imagePlayer.post(action);
	}
	void activateAnimation()
	{
		//activo la rotacion del sol con brillo
		imageShine=(ImageView) findViewById(R.id.checkpoint_image_shine);
		
		// A new Timer is created on every resume. onPause cancels it, so only one rotation timer
		// runs at a time.
		timer = new Timer();
		TimerTask TaskSun=new TimerTask()
		{
			@Override
			public void run() 
			{	
				// The matrix is the one the view draws with, so it is changed on the UI thread.
				imageShine.post(new Runnable()
				{
					@Override
					public void run()
					{
						Matrix matrix= imageShine.getImageMatrix();
						// Rotates 1 degree around the view's centre on each tick. At 26 ms per tick, one
						// full turn takes about 360 × 26 = 9.4 s.
						matrix.postRotate(1,(float)(imageShine.getScrollX()+imageShine.getWidth()/2.0),(float)(imageShine.getScrollY()+imageShine.getHeight()/2.0));
						imageShine.postInvalidate();
					}
				});
			}
		};
		timer.schedule(TaskSun, 0,26);//se actualiza en el grafico aproximadamente cada 26 milisegundos	
	}

	void goToNextLevel()
	{
		goTo(getNextLevel());
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		activateAnimation();
	
		//activao el audio si es necesario
		if(backgroundAudio!=null)
		{
			backgroundAudio.play();
		}
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		//pauso el audio si es necesario
		if(backgroundAudio!=null)
		{
			backgroundAudio.pause();
		}
		// cancel stops future runs and purge drops the cancelled task. onStop repeats this, which
		// does nothing once the timer is cancelled.
		if(timer!=null)
		{
			timer.cancel();
			timer.purge();
		}
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		if(timer!=null)
		{
			timer.cancel();
			timer.purge();
		}
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if(backgroundAudio!=null)
		{
			// Removes this player from the shared audio list so it is not kept after the screen is
			// gone.
			getAudios().remove(backgroundAudio);
		}
	}

	abstract Class<?> getNextLevelClass();
	abstract int getCheckPointNumber();
	@Override
	public void onBackPressed()
	{
		goTo(Act1_main.class);
	}
	

}
