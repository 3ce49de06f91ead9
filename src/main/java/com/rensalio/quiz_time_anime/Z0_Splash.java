/*
 * Splash screen with no UI: on creation it closes itself and opens Act1_main immediately.
 */
package com.rensalio.quiz_time_anime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Z0_Splash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launchMain();
	}

	public void sendDroid(){
	}
	
	public void launchMain(){
		// Finishing this screen means the back button from the main screen never returns here.
		this.finish();
	    startActivity(new Intent(this, Act1_main.class));
	}
}
