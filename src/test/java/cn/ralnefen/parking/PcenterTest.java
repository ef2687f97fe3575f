/*
 * Checks the personal centre logged out and logged in, and the screens its rows open. Logged out
 * it offers login; after login with an unpaid order and an uploaded picture it shows the phone
 * number, an unpaid count of 1 and a round red avatar, and each row starts its own screen. The
 * about-us row opens a web screen loading the configured page.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import cn.ralnefen.parking.base.activity.AboutWebActivity;
import cn.ralnefen.parking.module.pcenter.activity.FeedbackActivity;
import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.module.pcenter.activity.MyAccountActivity;
import cn.ralnefen.parking.module.pcenter.activity.MyOrderActivity;
import cn.ralnefen.parking.module.pcenter.activity.ParkInfoActivity;
import cn.ralnefen.parking.module.pcenter.activity.PcenterActivity;
import cn.ralnefen.parking.module.pcenter.activity.SettingActivity;
import cn.ralnefen.parking.module.pcenter.bean.UploadAvatarResponse;
import cn.ralnefen.parking.netmanager.AvatarManager;
import de.greenrobot.event.EventBus;

/**
 * Native graphics draw real pixels, which the pixel checks in roundRedAvatar need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PcenterTest extends PcenterTestBase {

    /**
     * EventBus subscriber: done turns true once an upload reply reports success, which ends the
     * wait for the picture to reach the server.
     */
    public static class Uploads {
        volatile boolean done;

        public void onEventMainThread(UploadAvatarResponse response) {
            done = response.success();
        }
    }

    @Test
    public void personalCentre() {
        ActivityController<PcenterActivity> controller = open(PcenterActivity.class, null);
        PcenterActivity pcenter = controller.get();
        View root = pcenter.getWindow().getDecorView();
        assertEquals("登录/注册", textOf(root, R.id.tv_name));
        assertEquals(View.GONE, pcenter.findViewById(R.id.tv_account_management).getVisibility());
        click(pcenter, R.id.tv_name);
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));
        // The screen is paused while the account changes, so the later resume shows the new state.
        controller.pause();

        // The user logs in, has a plate that left a park with a fee owed, and a picture on the server.
        login("13800000008");
        addPlate("京A10008");
        long now = System.currentTimeMillis();
        // Two hours at park 1 ending now leave one order with a fee, shown as the unpaid count.
        server.carEnters("京A10008", "1", now - 2 * 3600 * 1000);
        server.carLeaves("京A10008", now);
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        // A 200×200 red bitmap is uploaded, so the avatar shown later can be checked for red.
        AvatarManager.uploadAvatar(redPhoto(200, 200));
        waitFor(() -> uploads.done);
        // Unregistering keeps this subscriber from outliving the test on the shared default bus.
        EventBus.getDefault().unregister(uploads);
        login("13800000008");

        controller.resume();
        assertEquals("13800000008", textOf(root, R.id.tv_name));
        assertEquals(View.VISIBLE, pcenter.findViewById(R.id.tv_account_management).getVisibility());
        waitFor(() -> pcenter.findViewById(R.id.layout_non_payment_num).getVisibility() == View.VISIBLE);
        assertEquals("1", textOf(root, R.id.tv_non_payment_num));
        waitFor(() -> roundRedAvatar(pcenter.findViewById(R.id.iv_avatar)));

        // Rows and screens are parallel arrays: row i must open screens[i]; both account rows lead
        // to the account screen and both order rows to the order list.
        int[] rows = {R.id.layout_account, R.id.tv_account_management, R.id.layout_non_payment, R.id.layout_done,
                R.id.layout_park_info, R.id.layout_feedback, R.id.layout_setting};
        Class<?>[] screens = {MyAccountActivity.class, MyAccountActivity.class, MyOrderActivity.class, MyOrderActivity.class,
                ParkInfoActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(pcenter, rows[i]);
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), target(intent));
            if (rows[i] == R.id.layout_non_payment || rows[i] == R.id.layout_done) {
                // The unpaid row opens page 0 and the done row page 1, matching the tab indices of
                // the order list.
                assertEquals(rows[i] == R.id.layout_done ? 1 : 0, intent.getIntExtra("currentPage", -1));
            }
        }
    }

    @Test
    public void aboutUs() {
        PcenterActivity pcenter = open(PcenterActivity.class);
        click(pcenter, R.id.layout_about_us);
        Intent intent = nextStarted();
        assertEquals(AboutWebActivity.class.getName(), target(intent));
        AboutWebActivity about = open(AboutWebActivity.class, intent).get();
        assertEquals("关于我们", textOf(about.getWindow().getDecorView(), R.id.middle_title));
        WebView webView = about.findViewById(R.id.webview);
        // The web view loads the about_us_url string resource, whose value ends with /about.html.
        assertEquals(about.getString(R.string.about_us_url), shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/about.html"));
    }
}
