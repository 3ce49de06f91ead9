/*
 * Drives the checkpoint, game over, end game and coming soon activities under Robolectric. Each
 * test seeds the shared application state, builds one screen, then checks its text, the state it
 * writes back and the class of the next activity it starts. The checkpoint test chains screens by
 * building each from the intent the previous one started: a level, its checkpoint, then the main
 * menu. The coming soon test waits on a slide-in animation with real sleeps before idling the main
 * looper.
 */
package com.rensalio.quiz_time_anime;

import static com.rensalio.quiz_time_anime.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The checkpoint, game over, end game and coming soon screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Tool1_singleton app;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        app = (Tool1_singleton) RuntimeEnvironment.getApplication();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * activities in order and a second call for one start gets null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws a NullPointerException if the activity started nothing.
     */
    private static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void checkpointSavesTheIqAndLeadsOn() throws Exception {
        // Winning Lvl_al3_3, the level before Check_3, opens the checkpoint.
        app.setInitialIQ(123.456);
        ActivityController<Lvl_al3_3> level = Robolectric.buildActivity(Lvl_al3_3.class).setup();
        // The countdown stops first, so no tick moves the IQ after the answer.
        LevelTest.stopCountdown(level);
        // Clicking option3 on Lvl_al3_3 is what starts Check_3 here; the intent taken from the
        // level below depends on it.
        level.get().findViewById(R.id.option3).performClick();
        // Read right after the answer, this is the value the checkpoint must show and save.
        double iq = app.getActualIQ();
        ActivityController<Check_3> controller = Robolectric.buildActivity(Check_3.class, next(level.get()));
        // The level is stopped and destroyed before the checkpoint is set up, so the checkpoint is
        // created with no level alive.
        level.stop().destroy();
        Check_3 checkpoint = controller.setup().get();

        // String.format rounds to two decimals, so 123.456 plus whatever the answer added shows,
        // for example, as "IQ 130.50" for 130.5.
        assertEquals(String.format("IQ %.2f", iq), text(checkpoint, R.id.check_point_actualIQ));
        assertEquals(iq, app.getLastCheckPointIQ(), 0.0);
        assertEquals(Check_3.class, app.getLastCheckpoint());
        assertTrue(checkpoint.backgroundAudio.getMedia().isLooping());
        assertTrue(checkpoint.backgroundAudio.getMedia().isPlaying());
        // An interstitial is created on the checkpoint but never reports itself loaded here.
        assertNotNull(checkpoint.mInterstitialAd);
        assertFalse(checkpoint.mInterstitialAd.isLoaded());

        // Continue starts the level after this checkpoint, Lvl_hs_1; the back key instead goes to
        // the main menu.
        checkpoint.findViewById(R.id.checkpoint_button_continue).performClick();
        assertEquals(Lvl_hs_1.class.getName(), nextClass(checkpoint));
        checkpoint.onBackPressed();
        Intent menu = next(checkpoint);
        assertEquals(Act1_main.class.getName(), menu.getComponent().getClassName());
        controller.pause().stop().destroy();

        Act1_main main = Robolectric.buildActivity(Act1_main.class, menu).setup().get();
        // Clearing the IQ before Play proves that Play reloads it: with Check_3 saved, Play opens
        // Check_3 and restores the IQ saved there.
        app.setActualIQ(0);
        main.findViewById(R.id.main_menu_button_play).performClick();
        assertEquals(Check_3.class.getName(), nextClass(main));
        assertEquals(iq, app.getActualIQ(), 0.0);
    }

    @Test
    public void gameOverBeforeAnyCheckpointRestartsTheFirstLevel() {
        app.setActualLevel(Lvl_cg_1.class);
        app.setActualIQ(15);
        Act4_gameover gameOver = Robolectric.buildActivity(Act4_gameover.class).setup().get();
        assertEquals(Lvl_ab_1.class, app.getActualLevel());
        gameOver.findViewById(R.id.gameover_image_last_checkpoint).performClick();
        assertEquals(Act1_main.class.getName(), nextClass(gameOver));
        assertEquals(0, app.getActualIQ(), 0.0);
    }

    @Test
    public void gameOverReturnsToTheLastCheckpointWithItsIq() {
        app.setLastCheckpoint(Check_2.class);
        app.setLastCheckPointIQ(40);
        app.setActualLevel(Lvl_gits_1.class);
        app.setInitialIQ(47);
        app.setActualIQ(47);
        Act4_gameover gameOver = Robolectric.buildActivity(Act4_gameover.class).setup().get();
        // With a checkpoint saved, game over sets the actual level to that checkpoint as soon as
        // it is created.
        assertEquals(Check_2.class, app.getActualLevel());

        // The back key leaves the IQ at 47, while the checkpoint button restores the saved 40 and
        // opens Check_2.
        gameOver.onBackPressed();
        assertEquals(Act1_main.class.getName(), nextClass(gameOver));
        assertEquals(47, app.getActualIQ(), 0.0);

        gameOver.findViewById(R.id.gameover_image_last_checkpoint).performClick();
        assertEquals(Check_2.class.getName(), nextClass(gameOver));
        assertEquals(40, app.getActualIQ(), 0.0);
    }

    @Test
    public void endGameShowsTheIqOffersProAndGoesToTheMenu() {
        app.setActualIQ(321.5);
        Act5_endgame end = Robolectric.buildActivity(Act5_endgame.class).setup().get();
        // Two decimals here too: 321.5 shows as "IQ 321.50".
        assertEquals("IQ 321.50", text(end, R.id.end_game_text_iq));

        end.findViewById(R.id.end_game_buy_pro).performClick();
        Intent market = next(end);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("http://market.android.com/details?id=com.example.play_pro", market.getDataString());
        // Buy Pro opens a view intent for the store page and leaves the end screen open.
        assertFalse(end.isFinishing());

        end.findViewById(R.id.end_game_button_back).performClick();
        assertEquals(Act1_main.class.getName(), nextClass(end));
        end.onBackPressed();
        assertEquals(Act1_main.class.getName(), nextClass(end));
    }

    @Test
    public void comingSoonSlidesUpThenShowsItsButtons() throws Exception {
        app.setLastCheckpoint(Check_4.class);
        ActivityController<Z1_ComingSoon> controller = Robolectric.buildActivity(Z1_ComingSoon.class).setup();
        Z1_ComingSoon soon = controller.get();
        // The rate button stays hidden until the message has slid into place.
        assertEquals(View.INVISIBLE, soon.imageRateUs.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) soon.imageMessage.getLayoutParams();
        // Polls the message's layout params with real sleeps, up to 100 times 50 ms or 5 s in all,
        // stopping once the bottom margin is no longer negative.
        for (int i = 0; i < 100 && params.bottomMargin < 0; i++) {
            Thread.sleep(50);
        }
        // A further 100 ms and a main looper idle let the work at the end of the slide run before
        // the buttons are checked.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, params.topMargin);
        assertEquals(0, params.bottomMargin);
        assertEquals(View.VISIBLE, soon.imageBackMainMenu.getVisibility());
        assertEquals(View.VISIBLE, soon.imageRateUs.getVisibility());

        soon.imageRateUs.performClick();
        assertEquals("http://market.android.com/details?id=com.example.play_lite", next(soon).getDataString());
        soon.imageBackMainMenu.performClick();
        assertEquals(Act1_main.class.getName(), nextClass(soon));
        soon.onBackPressed();
        // The back key returns to the last checkpoint, Check_4, not to the main menu.
        assertEquals(Check_4.class.getName(), nextClass(soon));
        controller.pause();
    }
}
