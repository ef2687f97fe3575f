/*
 * Tests SMS-code login from end to end against the server. A 10-digit number is refused, and a
 * valid one starts a 60-second countdown on the get-code button. A wrong code is rejected, while
 * the right one logs in, opens the map and registers the JPush id with the server. The countdown
 * runs on the main looper's clock, so idleFor advances it without real waiting.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.utils.AccountHelper;

public class LoginTest extends AppTestBase {

    @Test
    public void loginBySmsCode() {
        String phone = "13800000021";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View getCode = login.findViewById(R.id.get_password);

        // One digit short of 11, so the phone check fails before any request and the button stays
        // enabled.
        text(login, R.id.login_phonenum, "1380000002");
        click(login, R.id.get_password);
        assertEquals("请输入正确的手机号", lastToast());
        assertTrue(getCode.isEnabled());

        allowNextToast();
        text(login, R.id.login_phonenum, phone);
        click(login, R.id.get_password);
        assertFalse(getCode.isEnabled());
        assertEquals("60秒后重新获取", textOf(getCode.getRootView(), R.id.get_password));
        waitFor(() -> server.lastCode(phone) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", textOf(getCode.getRootView(), R.id.get_password));

        String code = server.lastCode(phone);
        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        text(login, R.id.login_password, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(AccountHelper.isLogin());
        assertFalse(login.isFinishing());

        text(login, R.id.login_password, code);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for both the finish and the push-id acceptance, which arrives through the base
        // class's EventBus handler.
        waitFor(() -> login.isFinishing() && pushReply != null);
        assertEquals(phone, AccountHelper.getUser().PHONE);
        assertTrue(AccountHelper.isLogin());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String pushId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(pushId.isEmpty());
        assertEquals(pushId, pushReply.getRequest().getParamsMap().get("pPushId"));

        // Another 60 s of looper time ends the countdown, which restores the label and re-enables
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", textOf(getCode.getRootView(), R.id.get_password));
        assertTrue(getCode.isEnabled());
    }
}
