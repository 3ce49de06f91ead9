/*
 * Shows a pause screen where the player switches music, sound effects and vibration on or off,
 * then either resumes or asks for the main menu. Each setting has a label and an ON/OFF toggle
 * with identical click handlers: the stored flag from the parent class is inverted, the toggle
 * text is redrawn from the new flag, and the matching enable or disable call follows. Resume just
 * finishes, while main menu first sets result code 500 for the activity that started this screen.
 */
package com.rensalio.quiz_time_anime;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Act6_pause extends Tool3_main {
    /**
     * The three option labels react to clicks exactly like the toggle beside them, so tapping
     * either the label or the ON/OFF text flips the same setting.
     */
    TextView textOption1;
    TextView textOption2;
    TextView textOption3;
    TextView buttonResume;
    TextView buttonMainMenu;
    TextView textPause;
    TextView toggleMusic;
    TextView toggleSFX;
    TextView toggleVibration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act6_pause);
        activateVibration();

        textPause = (TextView) findViewById(R.id.pause_mensaje);
        textPause.setTypeface(getTf());

        // Music
        textOption1 = (TextView) findViewById(R.id.pause_music);
        textOption1.setTypeface(getTf());
        textOption1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is flipped before updateMusicToggle because that method reads it back;
                // swapping the two lines would show the old state. The if then picks enable or
                // disable from the new value.
                setMusicActive(!isMusicActive());
                updateMusicToggle();
                if (isMusicActive())
                    enableMusic();
                else
                    disableMusic();
            }
        });
        toggleMusic = (TextView) findViewById(R.id.pause_toggle_music);
        toggleMusic.setTypeface(getTf());
        toggleMusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setMusicActive(!isMusicActive());
                updateMusicToggle();
                if (isMusicActive())
                    enableMusic();
                else
                    disableMusic();
            }
        });

        // SFX
        textOption2 = (TextView) findViewById(R.id.pause_sfx);
        textOption2.setTypeface(getTf());
        textOption2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as for music: flip the flag, redraw from it, then apply the new
                // state.
                setSfxActive(!isSfxActive());
                updateSFXToggle();
                if (isSfxActive())
                    enableSFX();
                else
                    disableSFX();
            }
        });
        toggleSFX = (TextView) findViewById(R.id.pause_toggle_sfx);
        toggleSFX.setTypeface(getTf());
        toggleSFX.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSfxActive(!isSfxActive());
                updateSFXToggle();
                if (isSfxActive())
                    enableSFX();
                else
                    disableSFX();
            }
        });

        // VIBRATION
        textOption3 = (TextView) findViewById(R.id.pause_vibration);
        textOption3.setTypeface(getTf());
        textOption3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as for music: flip the flag, redraw from it, then apply the new
                // state.
                setVibrationActive(!isVibrationActive());
                updateVibrationToggle();
                if (isVibrationActive())
                    enableVibration();
                else
                    disableVibration();
            }
        });
        toggleVibration = (TextView) findViewById(R.id.pause_toggle_vibration);
        toggleVibration.setTypeface(getTf());
        toggleVibration.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setVibrationActive(!isVibrationActive());
                updateVibrationToggle();
                if (isVibrationActive())
                    enableVibration();
                else
                    disableVibration();
            }
        });

        // BUTTONS
        buttonResume = (TextView) findViewById(R.id.pause_botton_resume);
        buttonResume.setTypeface(getTf());
        buttonResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                // Finishing without setResult hands the caller RESULT_CANCELED, which keeps a
                // resume distinct from the main menu's 500.
                finish();
            }
        });
        buttonMainMenu = (TextView) findViewById(R.id.pause_botton_main_menu);
        buttonMainMenu.setTypeface(getTf());
        buttonMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                // When this activity runs inside a parent activity the result must be set on the
                // parent to reach the caller; otherwise it is set on this one.
                if (getParent() == null)
                    setResult(500);
                else
                    getParent().setResult(500);
                finish();
            }
        });

        // Toggle texts are filled from the stored flags when the screen opens; after that only the
        // click handlers refresh them.
        updateMusicToggle();
        updateSFXToggle();
        updateVibrationToggle();
    }

    /**
     * Writes ON or OFF, each with a trailing space, from the current flag rather than from a
     * parameter, so callers must change the flag before calling it.
     */
    void updateMusicToggle() {
        if (isMusicActive())
            toggleMusic.setText("ON ");
        else
            toggleMusic.setText("OFF ");
    }

    void updateSFXToggle() {
        if (isSfxActive())
            toggleSFX.setText("ON ");
        else
            toggleSFX.setText("OFF ");
    }

    void updateVibrationToggle() {
        if (isVibrationActive())
            toggleVibration.setText("ON ");
        else
            toggleVibration.setText("OFF ");
    }
}
