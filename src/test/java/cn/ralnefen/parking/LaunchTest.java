/*
 * Tests the launch path. The splash screen waits 1.5 seconds, then opens the guide on the first
 * launch and the map on a later one. The guide's last page has an open control that leads to login
 * when logged out and to the map when logged in. The helpers launch and openFromLastPage advance
 * the paused main looper's clock and return the next started intent.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.module.start.activity.GuideActivity;
import cn.ralnefen.parking.module.start.activity.SplashActivity;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashGuideThenLoginAndMapOnLaterLaunch() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertEquals(LoginActivity.class.getName(), openFromLastPage(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The second launch goes straight to the map, because the guide has already been passed
        // through once.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideLeadsToMapWhenLoggedIn() {
        login("13800000011");
        // Drops the map intent that login started, so the next intent read is the guide's.
        dropStarted();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), openFromLastPage(guide).getComponent().getClassName());
    }

    /** Starts the splash and returns what it opens after 1.5 s (nothing before). */
    private static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1400 ms and then 100 ms more: nothing is started before the 1.5 s mark, and at that mark
        // the splash finishes and has started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Pages to the last guide page, where the open control appears, and taps it. */
    private static Intent openFromLastPage(GuideActivity guide) {
        // Lets the guide finish setting up before paging.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = guide.findViewById(R.id.id_guide_viewpager);
        View open = guide.findViewById(R.id.open);
        assertEquals(3, pager.getAdapter().getCount());
        // Pages without smooth scrolling, then allows 50 ms of looper time for the page change to
        // apply; the open control stays gone on index 1 and appears only on index 2, the last of
        // 3.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.GONE, open.getVisibility());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, open.getVisibility());
        click(guide, R.id.open);
        return shadowOf(guide).getNextStartedActivity();
    }
}
