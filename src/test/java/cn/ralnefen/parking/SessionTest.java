/*
 * Checks three ways a session ends from the server's side: a login from another device, a token
 * the server no longer knows, and an app version below the lowest one the server accepts. The
 * expected toasts are the texts that ParkingServer sends with codes 700, 800 and 900. When a
 * session ends the app must clear its token and user, show the reply's message and open login,
 * where back leads to the map.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerel.frame.net.request.BaseRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.module.pcenter.activity.PcenterActivity;
import cn.ralnefen.parking.utils.AccountHelper;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SessionTest extends AppTestBase {

    private static final String PHONE = "13800000031";

    /** Logs in and lets the push-id upload that follows end, before the server changes. */
    private void loginAndSettle() {
        login(PHONE);
        waitFor(() -> pushReply != null);
    }

    @Test
    public void loginElsewhereEndsSessionAndLoginBackGoesToMap() throws IOException {
        // Without the phone-state permission the IMEI can't be read: every request still names this device alike.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        loginAndSettle();
        // Each request is logged as "request:" followed by its JSON. substring(8) cuts off that
        // prefix, and every deviceId found must be one and the same value.
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("request:"))
                .map(l -> JsonParser.parseString(l.msg.substring(8)).getAsJsonObject().get("deviceId")).distinct().count());
        // A new login replaces the user's token on the server, so the app's next call with its old
        // token gets code 700.
        otherDeviceLogin(PHONE);
        // Starts queued so far are dropped, so expectLogin sees only the login opened by the
        // session end.
        dropStarted();
        // Opening the personal centre makes a request that needs a login token, so the stale token
        // is sent.
        Robolectric.buildActivity(PcenterActivity.class).setup();
        Intent toLogin = expectLogin("您的账号已在其他设备登录，请重新登录");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // On a login opened this way, the left title button finishes login and starts the map
        // instead of simply going back.
        login.findViewById(R.id.left_layout).performClick();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownTokenEndsSession() throws IOException {
        loginAndSettle();
        // A server restarted from unchanged data holds no tokens, so the app's token is unknown
        // and gets code 800.
        restartServer(data -> data);
        dropStarted();
        Robolectric.buildActivity(PcenterActivity.class).setup();
        expectLogin("登录已失效，请重新登录");
    }

    @Test
    public void versionTooLowStartsVersionCheck() throws IOException {
        restartServer(data -> {
            JsonObject json = JsonParser.parseString(data).getAsJsonObject();
            // Raising LOWEST_VERSION_CODE makes serve refuse every service except AppUpdateVersion
            // with code 900 when versionCode is below 2.
            json.addProperty("LOWEST_VERSION_CODE", 2);
            return json.toString();
        });

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.login_phonenum, PHONE);
        // Asking for a code is refused with 900, and the app has to respond by bringing up the
        // version dialog.
        login.findViewById(R.id.get_password).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_title) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：1.1", textOf(update.getWindow().getDecorView(), R.id.tv_version_title));
        assertEquals("当前版本过低，请更新到最新版本", lastToast());
        // serve returns 900 before sendCode runs, so no code was ever stored for the phone.
        assertNull(server.lastCode(PHONE));
    }

    /** The reply's toast shows, the account is cleared and login opens with back leading to the map. */
    private Intent expectLogin(String toast) {
        waitFor(() -> !AccountHelper.isLogin());
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LoginActivity.FOR_FINISH_OTHER, intent.getIntExtra(LoginActivity.REASON, 0));
        // Both the static request token and the stored user's phone must be reset.
        assertNull(BaseRequest.token);
        assertEquals("", AccountHelper.getUser().PHONE);
        assertEquals(toast, lastToast());
        return intent;
    }

    /** The same user logs in on another phone, straight to the server. */
    private void otherDeviceLogin(String phone) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // The app is bypassed here: two form posts, first for a code and then to log in. The code
        // is read back from the server, since the SMS is only printed.
        post(client, "AppVerification", new FormBody.Builder().add("pPhone", phone));
        post(client, "AppUserLogin", new FormBody.Builder().add("pUserName", phone).add("pUserPassword", server.lastCode(phone)));
    }

    private static void post(OkHttpClient client, String serviceCode, FormBody.Builder form) throws IOException {
        Request request = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.host) + serviceCode)
                .post(form.add("versionCode", "1").build()).build();
        try (Response response = client.newCall(request).execute()) {
            // A reply counts as success only when its JSON holds "CODE":0. The try block closes
            // the response.
            assertTrue(response.body().string().contains("\"CODE\":0"));
        }
    }
}
