/*
 * Drives the options and pause activities under Robolectric and checks what they change on the
 * shared application object, which holds the music, sound, vibration, IQ, checkpoint and level
 * state that both screens edit. Each test builds an activity, clicks views through a helper that
 * then idles the main looper, and reads the result from the application, the views, the latest
 * dialog or the intent the activity started. One helper runs the same toggle checks on either
 * screen, given its six view ids. Another opens the pause screen from a running level by building
 * it from the intent that level started for a result.
 */
package com.rensalio.quiz_time_anime;

import static com.rensalio.quiz_time_anime.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The options screen and the pause screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsPauseTest {

    /**
     * Read and seeded directly by the tests, because the screens keep their settings and scores on
     * this object rather than in themselves.
     */
    private Tool1_singleton app;

    @Before
    public void setUp() {
        // Gives every media source a 200 ms duration and no preparation delay, so the players the
        // screens create can be prepared and started under the shadow media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Robolectric creates the application class named in the manifest, so this cast holds only
        // while that class is Tool1_singleton.
        app = (Tool1_singleton) RuntimeEnvironment.getApplication();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets work the listener posted, such as showing a dialog, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen with vibration off, then flips each setting once through its name and once
     * through its label. The ids are: music, its label, sound effects, its label, vibration, its
     * label.
     */
    private void checkToggles(Class<? extends Tool3_main> screen, int... ids) {
        // Vibration starts off so that the first click on its name turns it on, which is the case
        // where a confirming pulse can be checked.
        app.setVibrationActive(false);
        Tool3_main activity = Robolectric.buildActivity(screen).setup().get();
        // Labels carry a trailing space, so "ON " and "OFF " must match exactly.
        assertEquals("ON ", text(activity, ids[1]));
        assertEquals("ON ", text(activity, ids[3]));
        assertEquals("OFF ", text(activity, ids[5]));

        // Kept so the later check can prove that turning music back on builds a new music object
        // instead of restarting this one.
        Tool2_media music = app.getBackgroundMusic();
        assertTrue(music.getMedia().isPlaying());
        click(activity, ids[0]);
        assertFalse(app.isMusicActive());
        assertEquals("OFF ", text(activity, ids[1]));
        // After music is switched off, the old object holds no player any more.
        assertNull(music.getMedia());
        click(activity, ids[1]);
        assertTrue(app.isMusicActive());
        assertEquals("ON ", text(activity, ids[1]));
        assertNotSame(music, app.getBackgroundMusic());
        assertTrue(app.getBackgroundMusic().getMedia().isPlaying());

        // Taken before the sound toggles so the count afterwards shows that switching sound
        // effects back on adds one audio entry, which is playing.
        int sounds = app.getAudios().size();
        click(activity, ids[3]);
        assertFalse(app.isSfxActive());
        assertEquals("OFF ", text(activity, ids[3]));
        click(activity, ids[2]);
        assertTrue(app.isSfxActive());
        assertEquals("ON ", text(activity, ids[3]));
        assertEquals(sounds + 1, app.getAudios().size());
        assertTrue(app.getAudios().lastElement().getMedia().isPlaying());

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Turning vibration on also pulses the vibrator once for 200 ms; turning it off is checked
        // only through the flag and the label.
        click(activity, ids[4]);
        assertTrue(app.isVibrationActive());
        assertEquals("ON ", text(activity, ids[5]));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        click(activity, ids[5]);
        assertFalse(app.isVibrationActive());
        assertEquals("OFF ", text(activity, ids[5]));
    }

    @Test
    public void optionsToggleMusicSoundAndVibration() {
        // Ids follow the order checkToggles expects: each setting's name, then its label.
        checkToggles(Act2_options.class, R.id.option_music, R.id.option_toggle_music, R.id.option_sfx,
                R.id.option_toggle_sfx, R.id.option_vibration, R.id.option_toggle_vibration);
    }

    @Test
    public void optionsCreditsCloseOnlyWithOk() {
        Act2_options options = Robolectric.buildActivity(Act2_options.class).setup().get();
        click(options, R.id.option_button_credits);
        AlertDialog credits = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Credits", shadowOf(credits).getTitle().toString());
        assertFalse(shadowOf(credits).isCancelable());
        // The credits dialog is not cancelable, so the back key leaves it showing and only the OK
        // button closes it.
        credits.onBackPressed();
        assertTrue(credits.isShowing());
        credits.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(credits.isShowing());
    }

    @Test
    public void optionsResetOnlyOnYes() {
        // Non-zero IQs and a later checkpoint and level are seeded so that a reset is visible in
        // every value.
        app.setLastCheckPointIQ(50);
        app.setInitialIQ(55);
        app.setActualIQ(55);
        app.setLastCheckpoint(Check_2.class);
        app.setActualLevel(Lvl_fma_1.class);
        Act2_options options = Robolectric.buildActivity(Act2_options.class).setup().get();

        click(options, R.id.option_button_reset);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The question is still the latest dialog after No, so no confirmation followed and the
        // seeded state stays as it was.
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(50, app.getLastCheckPointIQ(), 0.0);
        assertEquals(Check_2.class, app.getLastCheckpoint());
        assertEquals(Lvl_fma_1.class, app.getActualLevel());

        click(options, R.id.option_button_reset);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes zeroes all three IQ values, moves the checkpoint back to Act1_main and the level to
        // Lvl_ab_1, then shows a "Scores reset" dialog.
        assertEquals(0, app.getLastCheckPointIQ(), 0.0);
        assertEquals(0, app.getInitialIQ(), 0.0);
        assertEquals(0, app.getActualIQ(), 0.0);
        assertEquals(Act1_main.class, app.getLastCheckpoint());
        assertEquals(Lvl_ab_1.class, app.getActualLevel());
        assertEquals("Scores reset", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void optionsBackButtonAndKeyReturnToTheMainMenu() {
        Act2_options options = Robolectric.buildActivity(Act2_options.class).setup().get();
        click(options, R.id.option_button_back);
        // getNextStartedActivity removes the intent it returns, so the second check sees only what
        // the back key started, not the button's intent again.
        assertEquals(Act1_main.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        options.onBackPressed();
        assertEquals(Act1_main.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseTogglesMusicSoundAndVibration() {
        checkToggles(Act6_pause.class, R.id.pause_music, R.id.pause_toggle_music, R.id.pause_sfx,
                R.id.pause_toggle_sfx, R.id.pause_vibration, R.id.pause_toggle_vibration);
    }

    /** Opens the pause screen from a level's pause button, with the level paused underneath. */
    private Act6_pause openPause(ActivityController<Lvl_ab_1> level) throws InterruptedException {
        // Robolectric records the intent the pause button started for a result instead of
        // launching it, so the test builds the pause activity from that intent itself.
        level.get().buttonShowPause.performClick();
        Intent intent = shadowOf(level.get()).getNextStartedActivityForResult().intent;
        LevelTest.stopCountdown(level);
        return Robolectric.buildActivity(Act6_pause.class, intent).setup().get();
    }

    @Test
    public void pauseResumeLetsTheLevelGoOnWithTheTimeItHad() throws Exception {
        ActivityController<Lvl_ab_1> level = Robolectric.buildActivity(Lvl_ab_1.class).setup();
        Act6_pause pause = openPause(level);
        // Progress must hold still while the pause screen is on top: after 200 more ticks it
        // equals the value read here.
        int left = level.get().progress;
        LevelTest.waitTicks(200);
        assertEquals(left, (int) level.get().progress);

        click(pause, R.id.pause_botton_resume);
        assertTrue(pause.isFinishing());
        // Resume finishes the pause screen without setting a result, so the level receives
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pause).getResultCode());
        level.resume();
        LevelTest.waitTicks(200);
        int now = level.get().progress;
        // After resuming, 200 ticks must move progress down by between 1 and 99; with left at
        // 1000, now must fall in 901 to 999.
        assertTrue(now < left && now > left - 100);
        level.pause();
    }

    @Test
    public void pauseMainMenuSendsTheLevelToTheMenuWithItsStartingIq() throws Exception {
        // A known starting IQ lets the last check show that going to the menu puts the actual IQ
        // back to it.
        app.setInitialIQ(20);
        ActivityController<Lvl_ab_1> level = Robolectric.buildActivity(Lvl_ab_1.class).setup();
        Act6_pause pause = openPause(level);
        assertTrue(app.getActualIQ() > 20);

        click(pause, R.id.pause_botton_main_menu);
        assertTrue(pause.isFinishing());
        // Main menu finishes the pause screen with result code 500; Robolectric does not deliver
        // results itself, so the next line hands it to the level.
        assertEquals(500, shadowOf(pause).getResultCode());
        shadowOf(level.get()).receiveResult(pause.getIntent(), shadowOf(pause).getResultCode(), null);
        assertEquals(Act1_main.class.getName(),
                shadowOf(level.get()).getNextStartedActivity().getComponent().getClassName());
        // On that result the level starts the main menu and sets the actual IQ back to the initial
        // 20, dropping what was gained while it ran.
        assertEquals(20, app.getActualIQ(), 0.0);
    }
}
