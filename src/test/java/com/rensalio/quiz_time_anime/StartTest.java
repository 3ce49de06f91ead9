/*
 * Starts the game as a device would and checks the main menu it reaches, and what Play and Options
 * start from there. startMainMenu walks the launch path, the splash then the main menu, and text
 * reads a view's label; the other test classes reuse both.
 */
package com.rensalio.quiz_time_anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game as a device would: the launcher activity of the manifest, then the main menu it
 * leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolves the launch intent from the manifest, checks it targets Z0_Splash, runs the splash,
     * which must finish and start Act1_main, and builds the main menu from that intent; any step
     * off this path fails the calling test.
     */
    static Act1_main startMainMenu() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Z0_Splash.class.getName(), launch.getComponent().getClassName());
        Z0_Splash splash = Robolectric.buildActivity(Z0_Splash.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act1_main.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Act1_main.class, next).setup().get();
    }

    static String text(Activity activity, int id) {
        // Throws if the id is missing or its view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherLeadsToMainMenuShowingTheIq() {
        Act1_main main = startMainMenu();
        assertTrue(main.getApplication() instanceof Tool1_singleton);
        // A fresh application starts with IQ 0, shown with two decimals.
        assertEquals("0.00", text(main, R.id.main_menu_iq_number));
        // Only prints the menu's labels; nothing here is asserted.
        System.out.println("Main menu: " + text(main, R.id.main_menu_text_title) + " | "
                + text(main, R.id.main_menu_iq_text) + " " + text(main, R.id.main_menu_iq_number) + " | "
                + text(main, R.id.main_menu_button_play) + " | " + text(main, R.id.main_menu_button_option));
    }

    @Test
    public void playOpensTheFirstLevelOnANewGame() {
        Act1_main main = startMainMenu();
        main.findViewById(R.id.main_menu_button_play).performClick();
        assertEquals(Lvl_ab_1.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // On a new game Play starts Lvl_ab_1 and finishes the menu.
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsOpensTheOptionsScreen() {
        Act1_main main = startMainMenu();
        main.findViewById(R.id.main_menu_button_option).performClick();
        assertEquals(Act2_options.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
