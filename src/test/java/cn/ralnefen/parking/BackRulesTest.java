/*
 * Tests of back presses. On the map screen a first back only shows the exit hint, and a second
 * back within two seconds finishes the map together with other open activities. A second back
 * after more than two seconds only warns again, and the splash screen ignores back.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.ralnefen.parking.module.pcenter.activity.PcenterActivity;
import cn.ralnefen.parking.module.start.activity.SplashActivity;

public class BackRulesTest extends AppTestBase {

    @Test
    public void mapExitsOnSecondBackWithinTwoSeconds() {
        MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
        PcenterActivity pcenter = Robolectric.buildActivity(PcenterActivity.class).setup().get();
        map.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
        map.onBackPressed();
        assertTrue(map.isFinishing());
        // The personal centre, opened separately, finishes too, so exiting closes the whole
        // activity stack, not just the map.
        assertTrue(pcenter.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsOnlyWarnsAgainAndSplashIgnoresBack() throws InterruptedException {
        MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
        map.onBackPressed();
        // the rule reads the wall clock (System.currentTimeMillis), which the looper's clock does not move
        Thread.sleep(2100);
        map.onBackPressed();
        // Two toasts and no finish: the 2100 ms gap exceeds the 2000 ms window, so the second
        // press counts as a new first press.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(map.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }
}
