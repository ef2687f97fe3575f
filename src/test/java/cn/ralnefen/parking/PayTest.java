/*
 * Checks the payment screen for one unpaid order: it shows the amount, asks for a method when none
 * is chosen, builds and logs a pay-info string for the first method, reports a missing app for the
 * second, and finishes only once the order's answer comes back. The order is made through the
 * server, and its pay link is taken from the order list.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;

import cn.ralnefen.parking.module.pcenter.activity.MyOrderActivity;
import cn.ralnefen.parking.module.pcenter.activity.PayActivity;

public class PayTest extends AppTestBase {

    /** Opens the order list and returns the intent its only unpaid row's pay link fires. */
    private static Intent payLinkOfOnlyUnpaidOrder() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView unpaid = orders.findViewById(R.id.listview);
        // The user has exactly one unpaid order, so the list settles at one row.
        waitFor(() -> unpaid.getChildCount() == 1);
        unpaid.getChildAt(0).findViewById(R.id.tv_go_payment).performClick();
        return shadowOf(orders).getNextStartedActivity();
    }

    @Test
    public void payInfoMethodsAndAnswers() throws Exception {
        login("13800000012");
        addPlate(OrdersTest.PLATE);
        long in = System.currentTimeMillis() - 5 * OrdersTest.HOUR;
        server.carEnters(OrdersTest.PLATE, "1", in);
        // Two hours at park 1, ending three hours ago, cost 15.00.
        server.carLeaves(OrdersTest.PLATE, in + 2 * OrdersTest.HOUR);
        Intent link = payLinkOfOnlyUnpaidOrder();
        String sn = link.getStringExtra("sn");

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, link).setup().get();
        assertEquals("订单支付", textOf(pay.getWindow().getDecorView(), R.id.middle_title));
        assertEquals("需支付：15.00元", textOf(pay.getWindow().getDecorView(), R.id.tv_order_need_payment_money));
        // Opening the screen shows a progress dialog, which must close before the buttons are
        // used.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());

        allowNextToast();
        click(pay, R.id.tv_go_payment);
        assertEquals("请选择支付方式", lastToast());

        CheckBox alipay = pay.findViewById(R.id.rb_alipay);
        CheckBox wechat = pay.findViewById(R.id.rb_weixinpay);
        alipay.performClick();
        click(pay, R.id.tv_go_payment);
        List<ShadowLog.LogItem> billing = ShadowLog.getLogsForTag("PaymentImpl");
        String payInfo = billing.get(billing.size() - 1).msg;
        // The logged pay info carries the order number, the fee with two decimals and, as subject,
        // the park name with the plate.
        assertTrue(payInfo, payInfo.contains("out_trade_no=\"" + sn + "\"&total_fee=\"15.00\"&subject=\"王府井大街地下停车场停车费（"
                + OrdersTest.PLATE + "）\"&sign="));
        assertFalse(pay.isFinishing());
        // Opening the list again still gives the same sn: choosing a method and building pay info
        // does not settle the order.
        assertEquals(sn, payLinkOfOnlyUnpaidOrder().getStringExtra("sn"));

        wechat.performClick();
        // The two boxes exclude each other, so checking one clears the other.
        assertTrue(wechat.isChecked());
        assertFalse(alipay.isChecked());
        allowNextToast();
        click(pay, R.id.tv_go_payment);
        assertEquals("您还没有安装微信", lastToast());
        assertFalse(pay.isFinishing());

        // orderRepayStatus is private, so reflection calls it with the order number and the two
        // answer codes; the screen must then finish.
        Method answer = PayActivity.class.getDeclaredMethod("orderRepayStatus", String.class, String.class, String.class);
        answer.setAccessible(true);
        answer.invoke(pay, sn, "ZFB", "9000");
        assertTrue(pay.isFinishing());
    }
}
