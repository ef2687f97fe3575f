/*
 * Checks the park-info button for a logged-in user with no, one and two cars in parks: no car
 * gives a toast, one car opens a panel with a ticking elapsed time and fee, and two cars open a
 * list screen with one timed row per car. Server state changes between steps on the same main
 * activity, so the order of the steps matters.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralnefen.parking.module.pcenter.activity.ParkInfoActivity;

public class MyCarTest extends MapTestBase {

    /** Fees: 2.5 h at park 1 is 10 + 2 x 5; 10.5 h at park 3 reaches its daily maximum of 36. */
    @Test
    public void noneOneAndTwoCarsInParks() {
        login("13900000007");
        MainActivity main = openMap();
        View panel = main.findViewById(R.id.layout_park_info);
        // The toast limiter shows one toast per 2 s, so the next one must be let through or the
        // expected text might never appear.
        allowNextToast();
        click(main, R.id.btn_park_info);
        waitFor(() -> lastToast() != null);
        assertEquals("暂无停车信息", lastToast());
        // An empty answer only toasts; the panel stays hidden.
        assertEquals(View.GONE, panel.getVisibility());

        addPlate("京A12345");
        // 150 minutes back gives an elapsed time of 2:30, which the pattern below accepts as 2:3x
        // plus seconds.
        long in = System.currentTimeMillis() - 150 * 60000;
        server.carEnters("京A12345", "1", in);
        click(main, R.id.btn_park_info);
        waitFor(() -> textOf(panel, R.id.tv_time).length() > 0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("王府井大街地下停车场", textOf(panel, R.id.tv_park_name));
        assertEquals("车牌号：京A12345", textOf(panel, R.id.tv_carno));
        assertEquals("入场时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(in)),
                textOf(panel, R.id.tv_start_time));
        assertEquals("停车费用：20.0元", textOf(panel, R.id.tv_pay));
        String time = textOf(panel, R.id.tv_time);
        assertTrue(time, time.matches("2:3\\d:\\d+"));
        // Waiting for a changed value proves the panel's timer ticks instead of showing one fixed
        // text.
        waitFor(() -> !textOf(panel, R.id.tv_time).equals(time));
        click(main, R.id.btn_park_info);
        assertEquals(View.GONE, panel.getVisibility());

        // The first car leaves and another one is in: the panel shows that car's time and fee only.
        server.carLeaves("京A12345", System.currentTimeMillis());
        addPlate("京B54321");
        // 630 minutes is 10.5 h, shown as 10:3x.
        server.carEnters("京B54321", "3", System.currentTimeMillis() - 630 * 60000);
        click(main, R.id.btn_park_info);
        waitFor(() -> textOf(panel, R.id.tv_time).startsWith("10:"));
        String second = textOf(panel, R.id.tv_time);
        waitFor(() -> !textOf(panel, R.id.tv_time).equals(second));
        // For 2.5 s every check must show only the second car's time and fee; any leftover writing
        // of 2:3x or 20.0 from the first car would fail it.
        long until = System.currentTimeMillis() + 2500;
        waitFor(() -> {
            String shown = textOf(panel, R.id.tv_time);
            assertTrue(shown, shown.matches("10:3\\d:\\d+"));
            assertEquals("停车费用：36.0元", textOf(panel, R.id.tv_pay));
            return System.currentTimeMillis() > until;
        });
        click(main, R.id.btn_park_info);

        server.carEnters("京A12345", "1", in);
        // Earlier steps may have queued started activities; clearing them lets the peek below see
        // only this click's.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.btn_park_info);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkInfoActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        // Back and away again with no panel opened in between: its stopped timer is not stopped twice.
        controller.resume().pause();

        ActivityController<ParkInfoActivity> info = Robolectric.buildActivity(ParkInfoActivity.class, intent).setup();
        ListView list = info.get().findViewById(R.id.listview);
        // Each row has its own timer thread: wait for both rows' first tick.
        waitFor(() -> list.getChildCount() == 2 && textOf(list.getChildAt(0), R.id.tv_time).length() > 0
                && textOf(list.getChildAt(1), R.id.tv_time).length() > 0);
        // Expected text for each row in list order; the time entries are patterns because the
        // seconds keep moving.
        String[][] rows = {{"灯市口停车场", "车牌号：京B54321", "已停时长：10:3\\d:\\d+", "停车费用：36.0元"},
                {"王府井大街地下停车场", "车牌号：京A12345", "已停时长：2:3\\d:\\d+", "停车费用：20.0元"}};
        String[] times = new String[2];
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            times[i] = textOf(row, R.id.tv_time);
            assertEquals(rows[i][0], textOf(row, R.id.tv_park_name));
            assertEquals(rows[i][1], textOf(row, R.id.tv_carno));
            assertTrue(times[i], times[i].matches(rows[i][2]));
            assertEquals(rows[i][3], textOf(row, R.id.tv_pay));
        }
        waitFor(() -> !textOf(list.getChildAt(0), R.id.tv_time).equals(times[0])
                && !textOf(list.getChildAt(1), R.id.tv_time).equals(times[1]));
        info.pause().stop();

        // Back on the list before the reload's reply: a row drawn then has no timer yet, and then gets one.
        info.restart().resume();
        // Asking the adapter for a row at once draws it before the reload's reply, when it has no
        // timer yet; the wait then proves a timer is attached afterwards.
        list.getAdapter().getView(0, null, list);
        String before = textOf(list.getChildAt(0), R.id.tv_time);
        waitFor(() -> !textOf(list.getChildAt(0), R.id.tv_time).equals(before));
    }
}
