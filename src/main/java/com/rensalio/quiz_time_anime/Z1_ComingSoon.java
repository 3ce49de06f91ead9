package com.rensalio.quiz_time_anime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Actividad utilizada para mostrar un mensaje de "Coming Soon..." junto con 
 * un botón para regresar al menu principal y uno motivando a calificar el juego
 */
public class Z1_ComingSoon extends Tool3_main {
	
	/**
	 * Timer que se ocupa para mostrar una animación (sube la imagen) del 
	 * mensaje "Coming Soon..."
	 */
	Timer timer;
	
	ImageView imageBackMainMenu;
	ImageView imageMessage;
	ImageView imageRateUs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z1_coming_soon);
		imageMessage = (ImageView) findViewById(R.id.coming_soon_image_message);
		imageBackMainMenu = (ImageView) findViewById(R.id.coming_soon_button_main_menu);
		imageBackMainMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToMain();
			}
		});
		imageRateUs = (ImageView) findViewById(R.id.coming_soon_button_rate_us);
		imageRateUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent viewIntent = 
			            new Intent(Intent.ACTION_VIEW, 
			            Uri.parse(getMarketURL()));
			    startActivity(viewIntent);
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The animation stops when the activity is paused. onResume starts it again.
		if(timer != null){
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// After a finished animation the margins are already 0, so a restart ends on the first
		// tick.
		if(timer == null ){
			timer = new Timer();
		}
		// The first tick runs at once, then one every 50 ms.
		timer.schedule(new TimerTask() {
			boolean finished = false;
			@Override
			public void run() {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageMessage.getLayoutParams();
				// Each tick moves the image up 10 px, so a bottom margin of -300 reaches 0 after 30
				// ticks, about 1.5 s.
				int bottom = params.bottomMargin;
				int top = params.topMargin;
				Log.i("faa", ""+bottom);
				bottom = bottom+10;
				top = top-10;
				// Both margins are clamped to 0, and the buttons appear only once the image is in
				// place.
				if (bottom >= 0) {
					bottom = 0;
					top = 0;
					Runnable r = new Runnable() {
	  					public void run() {
	  						imageBackMainMenu.setVisibility(View.VISIBLE);
	  						imageRateUs.setVisibility(View.VISIBLE);
	  					}	 			  
	  					
	  				};
	  				// TimerTask runs off the UI thread, so all view changes are posted to it.
	  				imageBackMainMenu.post(r);
					finished = true;
				}
				params.setMargins(params.leftMargin, top, params.rightMargin, bottom);
				updateImagePosition(params);
				if(finished){
					// The task cancels itself once the image is in place. It leaves the timer field
					// to the UI thread, where onPause cancels the timer.
					cancel();
				}
			}
			
			void updateImagePosition(final FrameLayout.LayoutParams params) {
	    		Runnable r = new Runnable() {
  					public void run() {
  						imageMessage.setLayoutParams(params);
  					}	 			  
  					
  				};
  				imageMessage.post(r);
			}
		}, 0, 50);
	}
	
	@Override
	public void onBackPressed() {
		// Back returns to the last checkpoint instead of the previous screen.
		goToLastCheckPoint();
    }
	
}
