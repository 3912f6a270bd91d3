/*
 * Tests AutoLookAD, which is expected to load a reward ad, tell the game's JS that the ad opened
 * and closed (or that it failed), and finish. FnRewardAd posts its callbacks to the main looper,
 * so runAd idles the looper before checking that the activity finished.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoLookADTest {
    @Before
    public void startApp() {
        Robolectric.setupActivity(AppActivity.class);
    }

    /** Starts AutoLookAD, lets its ad callbacks run and checks that it finished. */
    private void runAd() {
        ActivityController<AutoLookAD> controller = Robolectric.buildActivity(AutoLookAD.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // Destroying ends the activity's lifecycle so the next run starts fresh.
        controller.destroy();
    }

    @Test
    public void rewardTellsGameAdOpenedThenClosed() {
        runAd();
        assertEquals(List.of("javatotsAdOpen()", "javatotsAdColse()"), AppActivityTest.scripts());
    }

    @Test
    public void secondStartWhileFirstLoadsFinishesBoth() {
        // The first activity is only created, and the test then expects its load to run along with
        // the second one during runAd's idle, giving the open/close pair twice.
        ActivityController<AutoLookAD> first = Robolectric.buildActivity(AutoLookAD.class).create();
        runAd();
        assertTrue(first.get().isFinishing());
        assertEquals(List.of("javatotsAdOpen()", "javatotsAdColse()", "javatotsAdOpen()", "javatotsAdColse()"),
                AppActivityTest.scripts());
        first.destroy();
    }

    @Test
    public void noNetworkShowsErrorAndTellsGame() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, FnRewardAd reports onError(1001, "no network connection"), and
        // the expected toast text is built from that code and message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        runAd();
        assertEquals("error [1001 - no network connection]", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("javatotsAdError()"), AppActivityTest.scripts());
    }
}
