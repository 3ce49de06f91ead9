/*
 * Settings screen with music, sound-effect and vibration switches, a credits dialog, a score reset
 * and a way back to the main menu. Each setting has a label and an ON/OFF text, and tapping either
 * one flips the stored flag through the base-class setter, refreshes the ON/OFF text from that
 * flag, then calls the matching enable or disable method. The three ON/OFF texts are first synced
 * with the stored flags at the end of onCreate. Reset asks for confirmation in one dialog and
 * reports success in a second.
 */
package com.rensalio.quiz_time_anime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class Act2_options extends Tool3_main
{
	TextView buttonBack;
	TextView credits;
	TextView buttonReset;
	
	TextView textOptiontitle;
	TextView textOption1;
	TextView textOption2;
	TextView textOption3;

	TextView toggleMusic;
	TextView toggleSFX;
	TextView toggleVibration;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act2_options);
		activateVibration();
		

		buttonBack=(TextView)findViewById(R.id.option_button_back);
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
		
		credits=(TextView)findViewById(R.id.option_button_credits);
		credits.setTypeface(getTf());

		credits.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				playAudio(R.raw.sound_click);
			
				// The dialog is built anew on each tap and cannot be cancelled by back or an
				// outside touch, so only OK closes it; the empty OK listener is enough because
				// dialog buttons dismiss the dialog themselves.
				AlertDialog.Builder c = new AlertDialog.Builder(Act2_options.this);			
				c.setIcon(R.drawable.saf1);
				c.setTitle(getString(R.string.credits_title));
				
				// Html.fromHtml turns the markup into styled text; the colored bold items act as
				// headings, each followed by a plain line.
				c.setMessage(Html.fromHtml(
					    "<ul>"+  
					    "<li><font color='#EC0101'><b>Quiz Time: Anime</b></font></li><br>"+
					    " &nbsp  Version 1.0 <br>"+
					    "<li><font color='#EC0101'><b>Developed by</b></font></li><br>"+
					    "&nbsp NORTHWIND GAMES <br>"+
					    "<li><font color='#EC0101'><b>Graphic Design</b></font></li><br>"+
					    "&nbsp NORTHWIND GAMES <br>"+
					    "<li><font color='#EC0101'><b>Music</b></font></li><br>"+
					    "&nbsp Rock on Chicago Kevin MacLeod (incompetech.com)<br>"+
					    "<li><font size='1'>&nbsp Licensed under Creative Commons: By Attribution 3.0</font></li><br>"+
					    "<li><font size='1'>&nbsp http://creativecommons.org/licenses/by/3.0/</font></li>"+
					    "</ul>"+
					    "<br><br>"));
				
				c.setCancelable(false);
				c.setPositiveButton("OK",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
					}
				});
				c.show();
			
			}
		});
		
		buttonReset=(TextView) findViewById(R.id.option_button_reset);
		buttonReset.setTypeface(getTf());
		// Overrides whatever text the layout gives this view with the string resource.
		buttonReset.setText(getString(R.string.option_reset));
		
		buttonReset.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				playAudio(R.raw.sound_click);
				
				AlertDialog.Builder b = new AlertDialog.Builder(Act2_options.this);
				b.setIcon(R.drawable.saf1);
				b.setTitle(getString(R.string.option_reset_title_1));
				b.setMessage(getString(R.string.option_reset_message_1));

				// Only the yes button changes data: it calls resetScore, then opens a second,
				// informational dialog whose OK just closes it.
				b.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,	int which) 
					{
						//reseteo las puntuaciones
						resetScore();
						
						AlertDialog.Builder dialogConfirmation = new AlertDialog.Builder(Act2_options.this);
						dialogConfirmation.setIcon(R.drawable.saf2);
						dialogConfirmation.setTitle(getString(R.string.option_reset_title_2));
						dialogConfirmation.setMessage(getString(R.string.option_reset_message_2));

						dialogConfirmation.setPositiveButton(android.R.string.ok,null);
						dialogConfirmation.show();
					}
				});
				
				// A null listener means no only dismisses the dialog and leaves the scores
				// untouched.
				b.setNegativeButton(android.R.string.no,null);
				b.show();
		
				
			}
		});
		
		// The section title only gets the typeface; it has no listener.
		textOptiontitle=(TextView) findViewById(R.id.option_mensaje);
		textOptiontitle.setTypeface(getTf());
		
		textOption1=(TextView) findViewById(R.id.option_music);
		textOption1.setTypeface(getTf());
		// The label and the toggle below do the same thing. The flag is written first, so both
		// updateMusicToggle and the check that follows read the new value.
		textOption1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//Invierto la musica activa
				setMusicActive(!isMusicActive());
				//activo la imagen correspondiente
				updateMusicToggle();
				
				if(isMusicActive()){//si lo tengo activa, lo activo
					enableMusic();
				}
				else//sino lo tengo activa, lo desactivao
				{
					disableMusic();
				}
			}
		});
		
		// Same handler as the music label above, so a tap on either flips the flag exactly once.
		toggleMusic=(TextView)findViewById(R.id.option_toggle_music);
		toggleMusic.setTypeface(getTf());
		toggleMusic.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//Invierto la musica activa
				setMusicActive(!isMusicActive());
				//activo la imagen correspondiente
				updateMusicToggle();
				
				if(isMusicActive()){//si lo tengo activa, lo activo
					enableMusic();
				}
				else//sino lo tengo activa, lo desactivao
				{
					disableMusic();
				}
			}
		});

		textOption2=(TextView) findViewById(R.id.option_sfx);
		textOption2.setTypeface(getTf());
		// Unlike the buttons above, none of the six switch handlers plays the click sound.
		textOption2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Writing the flag first means updateSFXToggle and isSfxActive both see the
				// flipped value; e.g. true becomes false, the text shows OFF and disableSFX runs.
				setSfxActive(!isSfxActive());
				updateSFXToggle();
				
				if(isSfxActive())
				{
					enableSFX();
				}
				else
				{
					disableSFX();
				}
			}
		});
		
		toggleSFX=(TextView)findViewById(R.id.option_toggle_sfx);
		toggleSFX.setTypeface(getTf());
		toggleSFX.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//Invierto el sfx activo
				setSfxActive(!isSfxActive());
				//activo la imagen correspondiente
				updateSFXToggle();
				
				if(isSfxActive())//si lo tengo activado lo activo
				{
					enableSFX();
				}
				else//sino lo desactivo
				{
					disableSFX();
				}
			}
		});
		
		textOption3=(TextView) findViewById(R.id.option_vibration);
		textOption3.setTypeface(getTf());
		textOption3.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//Invierto la vibracion activa
				setVibrationActive(!isVibrationActive());
				//activo la imagen correspondiente
				updateVibrationToggle();
				

				if(isVibrationActive())//si lo tengo activado lo activo
				{
					enableVibration();
				}
				else//sino lo desactivo
				{
					disableVibration();
				}
			}
		});
		
		toggleVibration=(TextView)findViewById(R.id.option_toggle_vibration);
		toggleVibration.setTypeface(getTf());
		toggleVibration.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//Invierto la viburacion activa
				setVibrationActive(!isVibrationActive());
				//activo la imagen correspondiente
				updateVibrationToggle();
				
				if(isVibrationActive())//si lo tengo activada lo activo
				{
					enableVibration();
				}
				else//sino lo desactivo
				{
					disableVibration();
				}
			}
		});

		// This must run after all three toggle fields are assigned, because updateSFXToggle and
		// updateVibrationToggle use those fields directly.
		updateToggles();

	}
	
	/**
	 * Syncs all three ON/OFF texts with the stored flags; it only reads the flags and changes no
	 * setting.
	 */
	void updateToggles()
	{
		updateMusicToggle();
		updateSFXToggle();
		updateVibrationToggle();
	}
	
	/**
	 * Looks the view up again in both branches, so it works even before toggleMusic is assigned
	 * and leaves the field pointing at the layout's view.
	 */
	void updateMusicToggle()
	{
		if(isMusicActive())
		{
			toggleMusic=(TextView)findViewById(R.id.option_toggle_music);
			// The labels carry a trailing space, and the other two updaters use the same ON and
			// OFF strings.
			toggleMusic.setText("ON ");
		}
		else
		{
			toggleMusic=(TextView)findViewById(R.id.option_toggle_music);
			toggleMusic.setText("OFF ");
		}
	}
	
	void updateSFXToggle()
	{
		if(isSfxActive())
		{
			toggleSFX.setText("ON ");
		}
		else
		{
			toggleSFX.setText("OFF ");
		}
	}
	
	void updateVibrationToggle()
	{
		if(isVibrationActive())
		{
			toggleVibration.setText("ON ");
		}
		else
		{
			toggleVibration.setText("OFF ");
		}
	}
	
	/**
	 * Replaces the default back action, which finishes the activity, with a move to the main menu;
	 * super is not called.
	 */
	@Override
	public void onBackPressed()
	{
		goTo(Act1_main.class);
	}
	
}
