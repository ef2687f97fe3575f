/*
 * Checks the order list screen: the unpaid tab shows an order with its fee and a pay link, the
 * done tab pages 20 orders at a time, a pull reloads the first page with newer orders, and
 * returning to the screen or a payment broadcast reloads it with no duplicates. Orders come from
 * simulated stays that push a private clock forward, so each order is later than the one before.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import cn.ralnefen.parking.module.pcenter.activity.MyOrderActivity;
import cn.ralnefen.parking.module.pcenter.activity.PayActivity;
import cn.ralnefen.parking.module.pcenter.bean.Order;

public class OrdersTest extends AppTestBase {

    static final String PLATE = "京A12345";
    static final long HOUR = 3600000L;

    /**
     * Starting 1000 h back leaves room for every stay: the 28 stays here span about 35 h, all
     * ending well before now.
     */
    private long clock = System.currentTimeMillis() - 1000 * HOUR;

    /**
     * Each stay enters at the clock, leaves millis later and then skips an hour, so no two stays
     * overlap and their order follows the call order.
     */
    private void stay(String parkId, long millis) {
        server.carEnters(PLATE, parkId, clock);
        clock += millis;
        server.carLeaves(PLATE, clock);
        clock += HOUR;
    }

    @Test
    public void unpaidAndDoneTabsWithPullAndPaging() {
        login("13800000011");
        addPlate(PLATE);
        // Two hours at park 1 cost the first hour's 10 yuan plus 5 for the second, 15 yuan.
        stay("1", 2 * HOUR);                      // 15 yuan, unpaid
        for (int i = 0; i < 25; i++) {
            stay("2", 600000);                     // free: paid at once
        }
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity orders = controller.get();
        assertEquals("我的订单", textOf(orders.getWindow().getDecorView(), R.id.middle_title));

        ListView unpaid = orders.findViewById(R.id.listview);
        waitFor(() -> unpaid.getChildCount() == 1);
        View row = unpaid.getChildAt(0);
        assertEquals("停车场：王府井大街地下停车场", textOf(row, R.id.tv_park_name));
        assertEquals("车牌号：" + PLATE, textOf(row, R.id.tv_carno));
        assertEquals("应付金额：15.00元", textOf(row, R.id.tv_pay));
        row.findViewById(R.id.tv_go_payment).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The row's order number is the same sn the pay link carries.
        assertEquals("订单号：" + pay.getStringExtra("sn"), textOf(row, R.id.tv_sn));
        assertEquals(15f, pay.getFloatExtra("pay", 0), 0);

        ViewPager pager = orders.findViewById(R.id.collect_viewpager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.collect_tab_container)).getChildAt(0);
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // Moving the pager directly also moves the tab selection, not only tab clicks.
        pager.setCurrentItem(0, false);
        assertTrue(tabs.getChildAt(0).isSelected());
        pager.setCurrentItem(1, false);

        PullToRefreshListView pull = orders.findViewById(R.id.pull_refresh_list);
        ListView done = pull.getRefreshableView();
        // All 25 free stays are paid orders, but the first page holds only 20, newest first, so
        // the last park-2 stay heads it.
        waitFor(() -> done.getAdapter().getCount() == 20 && done.getChildCount() > 0);
        assertEquals("停车场：东长安街停车场", textOf(done.getChildAt(0), R.id.tv_park_name));
        assertEquals("实付金额：0.00元", textOf(done.getChildAt(0), R.id.tv_pay));

        stay("3", 600000);                         // a newer paid order, shown after a pull
        long t = SystemClock.uptimeMillis();
        // A press at y 40 dragged to 400 and released, 50 ms apart, is a 360 px pull from the list
        // top that starts a refresh.
        int[] ys = {40, 80, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        assertEquals(View.VISIBLE, pull.getLoadingLayoutProxy().getVisibility());
        waitFor(() -> pull.getLoadingLayoutProxy().getVisibility() == View.GONE && done.getChildCount() > 0
                && textOf(done.getChildAt(0), R.id.tv_park_name).equals("停车场：灯市口停车场"));
        // The refresh reloads the first page, so the count stays 20 with the new park-3 order on
        // top.
        assertEquals(20, done.getAdapter().getCount());

        done.setSelection(19);
        // Scrolling to the last row loads the next page: 25 free stays plus the park-3 one make 26
        // paid orders.
        waitFor(() -> done.getAdapter().getCount() == 26);

        // Coming back from another screen shows no order twice.
        controller.pause().resume();
        // Resuming reloads from the first page, so the count leaves 26.
        waitFor(() -> done.getAdapter().getCount() != 26);
        assertNoOrderTwice(done);

        // So does a completed payment's refresh after paging, and it shows the newest order.
        done.setSelection(19);
        waitFor(() -> done.getAdapter().getCount() == 26);
        stay("4", 600000);
        orders.sendBroadcast(new Intent("cn.ralnefen.parking.DONEPAYMENT_ACTION"));
        // The broadcast's refresh goes back to one page of 20, now headed by the park-4 stay.
        waitFor(() -> done.getAdapter().getCount() == 20);
        assertNoOrderTwice(done);
        assertEquals("东单北大街停车场", ((Order) done.getAdapter().getItem(0)).PARK_NAME);
    }

    private static void assertNoOrderTwice(ListView list) {
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Set.add returns false for an order number already seen, which fails the assertion.
            assertTrue(shown.add(((Order) list.getAdapter().getItem(i)).SN));
        }
    }
}
