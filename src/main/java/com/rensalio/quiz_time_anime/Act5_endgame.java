/*
 * End-of-game screen: shows the final IQ score, offers a link to a pro version and a way back to
 * the main menu, and loops a victory track while visible. The track's handle from playAudio is
 * kept so that onPause, onResume and onDestroy can pause, restart and unregister it, and each use
 * checks it for null first.
 */
package com.rensalio.quiz_time_anime;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Act5_endgame extends Tool3_main 
{
	Tool2_media backgroundAudio;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act5_endgame);
		
		ImageView imageBuyPro=(ImageView)findViewById(R.id.end_game_buy_pro);
		TextView textTitle=(TextView)findViewById(R.id.end_game_title);
		TextView textMessage=(TextView)findViewById(R.id.end_game_text_message);
		TextView textIQ=(TextView)findViewById(R.id.end_game_text_iq);
		textTitle.setTypeface(getTf(), Typeface.ITALIC);
		textMessage.setTypeface(getTf(), Typeface.ITALIC);
		textIQ.setTypeface(getTf(), Typeface.ITALIC);
		
		textIQ.setText(getString(R.string.score, String.format("%.2f", getActualIQ())));
		
		imageBuyPro.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the URL from getVersionProURL with ACTION_VIEW, letting the system choose
				// an app that can show it, such as a browser.
				Intent viewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(getVersionProURL()));
				startActivity(viewIntent);
			}
		});
		
		TextView buttonBack=(TextView)findViewById(R.id.end_game_button_back);
		buttonBack.setTypeface(getTf());
		buttonBack.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				playAudio(R.raw.sound_click);
				goTo(Act1_main.class);
			}
		});


		//activo el audio si es necesario
		backgroundAudio=playAudio(R.raw.qta_win_back);
		if(backgroundAudio!=null)
		{
			backgroundAudio.setLooping(true);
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
		
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		//activao el audio si es necesario
		if(backgroundAudio!=null)
		{
			backgroundAudio.play();
		}
		
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if(backgroundAudio!=null)
		{
			// Removes the track from the list returned by getAudios, so it is no longer tracked
			// once this screen is destroyed.
			getAudios().remove(backgroundAudio);
		}
	}
	@Override
	public void onBackPressed()
	{
		goTo(Act1_main.class);
	}
}
