/*
 * Robolectric tests that start each level activity through an ActivityController and drive it with
 * real sleeps, clicks and dialog buttons, then check the application's IQ, the level's progress,
 * its views and the next activity started. IQ is read from the application singleton, and progress
 * from the level itself. setUp gives every sound a playable length. start keeps the controller,
 * which tearDown and stopCountdown need. Every wait goes through waitTicks, so what the timer
 * posted has run before an assert.
 */
package com.rensalio.quiz_time_anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import org.junit.After;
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
 * The levels: their countdown, answers, hint, pause and back, on 15 and 20 seconds. The countdown
 * runs on its own timer, so the tests wait for real ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /**
     * Application the levels update. Each test reads back the actual IQ and level from it after an
     * action.
     */
    private Tool1_singleton app;
    /**
     * Set by start and replaced when a test starts a second level, so tearDown finishes only the
     * last level; tests that start two destroy the first one themselves.
     */
    private ActivityController<? extends Tool3_main> controller;

    @Before
    public void setUp() {
        // Gives every media source a 200 ms length and no preparation delay, so the sounds the
        // levels play can be prepared under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        app = (Tool1_singleton) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Pausing cancels the countdown, so no tick reaches the next test.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Tool3_main> T start(Class<T> level) {
        // setup runs create, start and resume, so the level is on screen and counting down when it
        // is returned.
        controller = Robolectric.buildActivity(level).setup();
        return (T) controller.get();
    }

    /**
     * Sleeping lets real time pass for the timer; idling then runs on the main thread whatever its
     * ticks posted, so fields and views are current when checked.
     */
    static void waitTicks(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stops the countdown and waits until a tick that had started is over. */
    static void stopCountdown(ActivityController<?> level) throws InterruptedException {
        level.pause();
        // 120 ms lets a tick that was already running finish, so progress read afterwards stays
        // fixed.
        waitTicks(120);
    }

    private static String nextStarted(Tool3_main activity) {
        // Each started intent is returned once, so a second call gives null unless another start
        // happened; tests use this to prove a level moved on only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // The button's handler runs through a posted message, so the looper is idled before
        // anything is checked.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countdownLowersTheIqFromTheLevelStart() throws Exception {
        app.setInitialIQ(100);
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        assertEquals("Name the character", level.textViewInstruction.getText().toString());
        assertEquals(300, level.seekBarProgress1.getMax());
        // Example of the checked rule: 240 left of 300 gives 100 + 240 / 300 * 10 = 108.
        waitTicks(300);
        stopCountdown(controller);
        int left = level.progress;
        assertTrue(left < 300);
        assertEquals(100 + left / 300.0 * 10, app.getActualIQ(), 1e-9);
        assertEquals(String.format("IQ %.2f", app.getActualIQ()), level.textViewProgress.getText().toString());
    }

    @Test
    public void iqNeverFallsBelowZero() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        // Lowers the IQ further; the assert demands exactly 0.0 rather than a negative value.
        level.perderPuntosHint();
        waitTicks(150);
        stopCountdown(controller);
        assertEquals(0.0, app.getActualIQ(), 0.0);
    }

    @Test
    public void rightOptionGoesOnOnceKeepingTheIq() throws Exception {
        // Lvl_db_1 is the last level before Check_1 and takes its answer from Lvl_hs_1.
        Lvl_db_1 level = start(Lvl_db_1.class);
        waitTicks(100);
        level.findViewById(R.id.option1).performClick();
        // The countdown stops with the answer, so no later tick counts the points again.
        waitTicks(150);
        assertEquals(Check_1.class.getName(), nextStarted(level));
        assertEquals(Check_1.class, app.getActualLevel());
        // The right answer leaves the actual IQ at the starting IQ, within 0.1.
        assertEquals(app.getInitialIQ(), app.getActualIQ(), 0.1);
        // A second click on the right option after the level moved on starts nothing.
        level.findViewById(R.id.option1).performClick();
        assertNull(nextStarted(level));
    }

    @Test
    public void wrongOptionCostsTimeSoundAndVibration() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        stopCountdown(controller);
        // Set after the countdown stopped, so only the click changes it: 250 becomes 150, a cost
        // of 100.
        level.progress = 250;
        int sounds = app.getAudios().size();
        level.findViewById(R.id.option1).performClick();
        assertEquals(150, (int) level.progress);
        // A wrong answer adds one entry to the application's audio list.
        assertEquals(sounds + 1, app.getAudios().size());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertNull(nextStarted(level));

        level.progress = 60;
        level.findViewById(R.id.option5).performClick();
        // 60 minus 100 would be -40; progress is held at 0.
        assertEquals(0, (int) level.progress);
    }

    @Test
    public void timeOutLeadsToGameOver() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        // The next tick finds no time left and starts game over exactly once, as the second
        // nextStarted shows.
        level.progress = 0;
        waitTicks(150);
        assertEquals(Act4_gameover.class.getName(), nextStarted(level));
        assertNull(nextStarted(level));
    }

    @Test
    public void hintStopsTheCountdownAndCostsTenPointsOnYes() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        assertEquals(View.INVISIBLE, level.buttonShowHint.getVisibility());
        // Starts just above the point where the hint button appears, so the ticks in the next 200
        // ms bring it into view.
        level.progress = 101;
        waitTicks(200);
        assertEquals(View.VISIBLE, level.buttonShowHint.getVisibility());

        level.buttonShowHint.performClick();
        waitTicks(120);
        int stopped = level.progress;
        waitTicks(200);
        assertEquals(stopped, (int) level.progress);

        // Yes on the confirm dialog opens a second dialog with the hint text and charges 10
        // points.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog hint = latestDialog();
        assertEquals("Option 6", shadowOf(hint).getMessage().toString());
        assertEquals(10, level.puntosPerdidos);
        press(hint, AlertDialog.BUTTON_POSITIVE);
        waitTicks(200);
        // Closing the hint dialog starts the countdown again.
        assertTrue(level.progress < stopped);
    }

    @Test
    public void hintRefusedCostsNothingAndResumes() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        level.buttonShowHint.performClick();
        waitTicks(120);
        int stopped = level.progress;
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        waitTicks(200);
        assertEquals(0, level.puntosPerdidos);
        assertTrue(level.progress < stopped);
    }

    @Test
    public void hintDialogsClosedWithBackRestartTheCountdown() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        level.buttonShowHint.performClick();
        waitTicks(120);
        int stopped = level.progress;
        // cancel stands for back on the confirm dialog. For Lvl_dn_4 below, yes is pressed first,
        // so it is the hint dialog that is cancelled.
        latestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        waitTicks(200);
        assertTrue(level.progress < stopped);
        controller.pause().stop().destroy();

        Lvl_dn_4 twenty = start(Lvl_dn_4.class);
        twenty.buttonShowHint.performClick();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitTicks(120);
        stopped = twenty.progress;
        latestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        waitTicks(200);
        assertTrue(twenty.progress < stopped);
    }

    @Test
    public void pauseWhileAHintDialogIsOpenLeavesNoCountdownBehind() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        level.buttonShowHint.performClick();
        // Pause and resume happen while the confirm dialog is open; after the dialog is answered
        // and the level paused again, progress must stay still, so only one countdown remains.
        controller.pause().resume();
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        stopCountdown(controller);
        int stopped = level.progress;
        waitTicks(200);
        assertEquals(stopped, (int) level.progress);
        controller.stop().destroy();

        Lvl_dn_4 twenty = start(Lvl_dn_4.class);
        twenty.buttonShowHint.performClick();
        controller.pause().resume();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        stopCountdown(controller);
        stopped = twenty.progress;
        waitTicks(200);
        assertEquals(stopped, (int) twenty.progress);
    }

    @Test
    public void pauseButtonOpensPauseForAResultAndTheCountdownStops() throws Exception {
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        level.buttonShowPause.performClick();
        // Pause is opened for a result, not as a plain start.
        Intent pause = shadowOf(level).getNextStartedActivityForResult().intent;
        assertEquals(Act6_pause.class.getName(), pause.getComponent().getClassName());
        stopCountdown(controller);
        int stopped = level.progress;
        waitTicks(200);
        assertEquals(stopped, (int) level.progress);
    }

    @Test
    public void backGoesToTheMainMenuWithTheStartingIq() throws Exception {
        app.setInitialIQ(42);
        Lvl_ab_1 level = start(Lvl_ab_1.class);
        waitTicks(100);
        stopCountdown(controller);
        // Back opens the main menu and puts the actual IQ back to the starting 42.
        level.onBackPressed();
        assertEquals(Act1_main.class.getName(), nextStarted(level));
        assertEquals(42, app.getActualIQ(), 0.0);
    }

    @Test
    public void twentySecondLevelHasItsOwnLengthThresholdsAndAnswer() throws Exception {
        // Lvl_fma_5 takes its instruction, points and answer from Lvl_dn_4.
        Lvl_fma_5 level = start(Lvl_fma_5.class);
        assertEquals("What does it mean?", level.textViewInstruction.getText().toString());
        // 400 steps here against 300 on Lvl_ab_1.
        assertEquals(400, level.seekBarProgress1.getMax());
        // At 250 the third bar shows and the hint stays hidden; at 134 the hint and the second bar
        // show.
        level.progress = 250;
        waitTicks(150);
        assertEquals(View.INVISIBLE, level.seekBarProgress1.getVisibility());
        assertEquals(View.VISIBLE, level.seekBarProgress3.getVisibility());
        assertEquals(View.INVISIBLE, level.buttonShowHint.getVisibility());
        level.progress = 134;
        waitTicks(150);
        assertEquals(View.VISIBLE, level.buttonShowHint.getVisibility());
        assertEquals(View.VISIBLE, level.seekBarProgress2.getVisibility());

        stopCountdown(controller);
        // Traced example: 130 left gives 130 / 400 * 10 = 3.25.
        assertEquals(level.progress / 400.0 * 10, app.getActualIQ(), 1e-9);

        // The countdown stopped above is restarted before answering.
        controller.resume();
        level.findViewById(R.id.option4).performClick();
        waitTicks(150);
        // For Lvl_fma_5 the winning option4 leads to Act5_endgame.
        assertEquals(Act5_endgame.class.getName(), nextStarted(level));
        assertEquals(app.getInitialIQ(), app.getActualIQ(), 0.1);
    }

    @Test
    public void twentySecondLevelWrongOptionHintPauseBackAndTimeOut() throws Exception {
        app.setInitialIQ(30);
        Lvl_dn_4 level = start(Lvl_dn_4.class);
        level.buttonShowHint.performClick();
        waitTicks(120);
        int stopped = level.progress;
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog hint = latestDialog();
        assertEquals("Option 4", shadowOf(hint).getMessage().toString());
        assertEquals(stopped, (int) level.progress);
        press(hint, AlertDialog.BUTTON_POSITIVE);
        waitTicks(200);
        assertTrue(level.progress < stopped);
        // The hint's 10 points come off the starting 30, for example 300 left gives 30 - 10 + 7.5
        // = 27.5; the 0.5 allows for a tick between reading progress and the check.
        assertEquals(30 - 10 + level.progress / 400.0 * 10, app.getActualIQ(), 0.5);

        level.progress = 350;
        level.findViewById(R.id.option1).performClick();
        // Of 350, at most 250 is left: the wrong answer's cost, plus any tick that ran.
        assertTrue(level.progress <= 250);

        level.buttonShowPause.performClick();
        assertEquals(Act6_pause.class.getName(),
                shadowOf(level).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The countdown stops first, so no tick moves the IQ after back.
        stopCountdown(controller);
        level.onBackPressed();
        assertEquals(Act1_main.class.getName(), nextStarted(level));
        assertEquals(30, app.getActualIQ(), 0.0);

        // Cleared so the later check sees only the start caused by the timeout.
        shadowOf(level).clearNextStartedActivities();
        // Restarts the countdown that stopCountdown paused, so a tick can reach the zero progress.
        controller.resume();
        level.progress = 0;
        waitTicks(150);
        assertEquals(Act4_gameover.class.getName(), nextStarted(level));
        assertNull(nextStarted(level));
    }
}
