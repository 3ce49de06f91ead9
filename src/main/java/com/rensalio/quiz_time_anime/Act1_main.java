/*
 * Main menu: shows the current IQ score in the shared typeface and offers two exits, each setting
 * the IQ before calling goTo and finish. Play resumes at the stored level with the IQ saved at the
 * last checkpoint, while options first resets the IQ to the initial value.
 */
package com.rensalio.quiz_time_anime;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Act1_main extends Tool3_main
{
	TextView textMain;
	TextView textIQText;
	TextView textIQNumber;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act1_main);
		textMain=(TextView)findViewById(R.id.main_menu_text_title);
		textIQText=(TextView)findViewById(R.id.main_menu_iq_text);
		textIQNumber=(TextView)findViewById(R.id.main_menu_iq_number);
		textMain.setTypeface(getTf());
		textIQNumber.setTypeface(getTf());
		textIQText.setTypeface(getTf());
		
		TextView option = (TextView)findViewById(R.id.main_menu_button_option);
		option.setTypeface(getTf());
		option.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				playAudio(R.raw.sound_click);
				setActualIQ(getInitialIQ());
				goTo(Act2_options.class);
				finish();
			}
		});
		
		TextView buttonStartGame=(TextView)findViewById(R.id.main_menu_button_play);
		buttonStartGame.setTypeface(getTf());
		buttonStartGame.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				playAudio(R.raw.sound_click);
				setActualIQ(getLastCheckPointIQ());
				
				//voy al nivel actual
				goTo(getActualLevel());
				finish();
			}
		});
	
		
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs on every return to this screen, so the score reflects changes made elsewhere; %.2f
		// gives two decimals, e.g. 87.5 shows as 87.50.
		textIQNumber.setText(String.format("%.2f", getActualIQ()));

	}
/**
 * Takes a View so that a layout onClick attribute can call it.
 */
public void goToOptions(View v)
{
	goToOptions();
}

}
