package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import com.welrerel.frame.ui.Toastor;

import cn.ralnefen.parking.module.pcenter.activity.MyOrderActivity;
import cn.ralnefen.parking.module.pcenter.activity.PayActivity;

public class PayTest extends AppTestBase {

    /** Text of the latest toast (Toastor shows its own view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : textOf(ShadowToast.getLatestToast().getView(), R.id.toast_content);
    }

    /** Lifts Toastor's two-second limit, a static field that outlives other steps and tests. */
    static void allowNextToast() {
        try {
            Field last = Toastor.class.getDeclaredField("lastToastTimeMs");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the order list and returns the intent its only unpaid row's pay link fires. */
    private static Intent payLinkOfOnlyUnpaidOrder() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView unpaid = orders.findViewById(R.id.listview);
        waitFor(() -> unpaid.getChildCount() == 1);
        unpaid.getChildAt(0).findViewById(R.id.tv_go_payment).performClick();
        return shadowOf(orders).getNextStartedActivity();
    }

    /** Taps pay; idling lets ButterKnife's debounce take the next tap. */
    private static void goPay(PayActivity pay) {
        pay.findViewById(R.id.tv_go_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payInfoMethodsAndAnswers() throws Exception {
        login("13800000012");
        OrdersTest.addPlate(OrdersTest.PLATE);
        long in = System.currentTimeMillis() - 5 * OrdersTest.HOUR;
        server.carEnters(OrdersTest.PLATE, "1", in);
        server.carLeaves(OrdersTest.PLATE, in + 2 * OrdersTest.HOUR);
        Intent link = payLinkOfOnlyUnpaidOrder();
        String sn = link.getStringExtra("sn");

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, link).setup().get();
        assertEquals("订单支付", textOf(pay.getWindow().getDecorView(), R.id.middle_title));
        assertEquals("需支付：15.00元", textOf(pay.getWindow().getDecorView(), R.id.tv_order_need_payment_money));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());

        allowNextToast();
        goPay(pay);
        assertEquals("请选择支付方式", toast());

        CheckBox alipay = pay.findViewById(R.id.rb_alipay);
        CheckBox wechat = pay.findViewById(R.id.rb_weixinpay);
        alipay.performClick();
        goPay(pay);
        List<ShadowLog.LogItem> billing = ShadowLog.getLogsForTag("PaymentImpl");
        String payInfo = billing.get(billing.size() - 1).msg;
        assertTrue(payInfo, payInfo.contains("out_trade_no=\"" + sn + "\"&total_fee=\"15.00\"&subject=\"王府井大街地下停车场停车费（"
                + OrdersTest.PLATE + "）\"&sign="));
        assertFalse(pay.isFinishing());
        assertEquals(sn, payLinkOfOnlyUnpaidOrder().getStringExtra("sn"));

        wechat.performClick();
        assertTrue(wechat.isChecked());
        assertFalse(alipay.isChecked());
        allowNextToast();
        goPay(pay);
        assertEquals("您还没有安装微信", toast());
        assertFalse(pay.isFinishing());

        Method answer = PayActivity.class.getDeclaredMethod("orderRepayStatus", String.class, String.class, String.class);
        answer.setAccessible(true);
        answer.invoke(pay, sn, "ZFB", "9000");
        assertTrue(pay.isFinishing());
    }
}
