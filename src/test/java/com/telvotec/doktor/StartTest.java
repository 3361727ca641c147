package com.telvotec.doktor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telvotec.doktor.ui.library.LibraryFragment;
import com.telvotec.doktor.ui.splash.SplashActivity;
import com.telvotec.doktor.ui.tutorial.TutorialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The start, as a user sees it on a first run: version check, tutorial, main screen with the library. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class StartTest {

    private final Driver driver = new Driver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void firstRunGoesFromSplashThroughTheTutorialToTheLibrary() {
        driver.start();
        // The backend answered the version check with the app's own version: no update dialog, no
        // error toast, and the splash stays for its two seconds.
        assertTrue(driver.activity() instanceof SplashActivity);
        assertNull(driver.openDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        driver.waitMs(2500);
        assertTrue(driver.dump(), driver.activity() instanceof TutorialActivity);

        for (int tap = 1; tap <= 7; tap++) {
            assertTrue("before tap " + tap + ":\n" + driver.dump(), driver.activity() instanceof TutorialActivity);
            driver.click("rl_main_tutorial_area");
        }

        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);
        assertEquals(1, driver.stackSize()); // splash and tutorial are gone: back would leave the app
        Fragment shown = ((MainActivity) driver.activity()).getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        assertTrue(String.valueOf(shown), shown instanceof LibraryFragment && shown.isVisible());
        assertEquals(View.VISIBLE, driver.find("iv_tab_line_library").getVisibility());
        String screen = driver.dump();
        assertTrue(screen, screen.contains("screen: MainActivity") && screen.contains("fragments: LibraryFragment"));
    }
}
