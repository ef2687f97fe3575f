/*
 * Fires push events at the app as broadcasts and checks what each one does. A registration event
 * while logged in uploads the registration ID. A received message whose extras hold value 1, or
 * which has no extras, logs the user out, toasts the message text and opens login. Other extras
 * leave the session alone. A last test checks that the alias and tag calls log their result codes.
 * The tests poll pushReply to know when an upload has been answered.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;
import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.thirdparty.jpush.PushManager;
import cn.ralnefen.parking.utils.AccountHelper;

public class PushTest extends AppTestBase {

    private static final String PHONE = "13800000041";
    @Test
    public void registrationWhileLoggedInSendsId() {
        login(PHONE);
        // Logging in already uploads a push ID. That reply is awaited and then cleared, so the
        // next wait sees only the upload that the broadcast causes.
        waitFor(() -> pushReply != null);
        pushReply = null;
        broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID));
        waitFor(() -> pushReply != null);
        // The uploaded pPushId must equal the SDK's current registration ID for the application.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                pushReply.getRequest().getParamsMap().get("pPushId"));
    }

    @Test
    public void logoutMessageOpensLogin() {
        loggedInOnMap();
        broadcast(message("账号已在别处登录", "{\"value\":1}"));
        expectLoggedOut("账号已在别处登录");
    }

    @Test
    public void otherExtrasKeepAccountNoExtrasLogsOut() {
        loggedInOnMap();
        broadcast(message("新的停车优惠", "{\"value\":0}"));
        assertTrue(AccountHelper.isLogin());
        // Value 0 is not a logout: no screen is started and the message text isn't shown as a
        // toast.
        assertNull(nextStarted());
        assertFalse("新的停车优惠".equals(lastToast()));

        allowNextToast();
        // A message with no extras at all is handled like value 1.
        broadcast(message("请重新登录", null));
        expectLoggedOut("请重新登录");
    }

    @Test
    public void aliasAndTagsReachCallback() {
        ShadowLog.clear();
        PushManager.getInstance().setAlias(PHONE);
        PushManager.getInstance().setTags(Collections.singleton("beijing"));
        PushManager.getInstance().setAlias(null);
        // Idling the main looper lets any callbacks posted there run before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> results = ShadowLog.getLogsForTag("PushManager").stream()
                .filter(l -> l.type == Log.INFO).map(l -> l.msg).collect(Collectors.toList());
        // Three INFO lines in call order: 0 for the alias, 0 for the tags and 6001 for the null
        // alias.
        assertEquals(List.of("Set tag and alias result:0", "Set tag and alias result:0", "Set tag and alias result:6001"), results);
    }

    private void loggedInOnMap() {
        // The intent started by the login screen is built as MainActivity. Starts queued so far
        // are then dropped, so nextStarted later returns only the login opened by the logout.
        Intent map = shadowOf(login(PHONE)).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, map).setup();
        dropStarted();
        allowNextToast();
    }

    private static void expectLoggedOut(String toast) {
        assertEquals(toast, lastToast());
        assertFalse(AccountHelper.isLogin());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login must be opened with REASON set to FOR_FINISH_OTHER; a missing extra reads as 0 and
        // fails this check.
        assertEquals(LoginActivity.FOR_FINISH_OTHER, login.getIntExtra(LoginActivity.REASON, 0));
    }

    private static Intent message(String text, String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, text);
        // With null the EXTRA_EXTRA key is left out altogether, which is the no-extras case.
        if (extras != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        }
        return intent;
    }

    private static void broadcast(Intent intent) {
        // Setting the package limits the broadcast to this app's receivers. Idling the main looper
        // then delivers it before the caller checks anything.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
