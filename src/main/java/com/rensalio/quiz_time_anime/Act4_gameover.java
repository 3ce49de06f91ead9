package com.rensalio.quiz_time_anime;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Act4_gameover extends Tool3_main
{
	Tool2_media backgroundAudio;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act4_gameover);
		enableVibration();
		//seteo el nivel correspondiente
		if(getLastCheckpoint()!=Act1_main.class)
		{
			//busco en mi directorio el nivel del Checkpoint
			for(int i=0;i<getLevels().length;i++)
			{
				//si encuentro el checkpoint actualizo
				if(getLevels()[i]==getLastCheckpoint())
				{
					setActualLevel(getLevels()[i]);
					break;
				}
			}
		}
		else//sino es que estoy en el primer nivel o voy a ir al primer nivel
		{
			// With no checkpoint yet, play restarts from the first entry in the levels list.
			setActualLevel(getLevels()[0]);
		}

		TextView textMessage=(TextView)findViewById(R.id.gameover_text_mensaje);
		textMessage.setTypeface(getTf());
		
		
		TextView button = (TextView)findViewById(R.id.gameover_image_last_checkpoint);
		button.setTypeface(getTf());
		button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				playAudio(R.raw.sound_click);
				//vuelvo al ultimo checkpoint
				goToLastCheckPoint();
			}
		});

		// The fail sound is not looped, so it plays once unless onResume starts it again.
		backgroundAudio=playAudio(R.raw.sound_fail);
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
			getAudios().remove(backgroundAudio);
		}
	}
	@Override
	public void onBackPressed()
	{
		// Back goes to the main screen instead of to the last level.
		goToMain();
	}
}
