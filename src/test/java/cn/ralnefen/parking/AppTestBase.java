package cn.ralnefen.parking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import com.welrerel.frame.app.AppManager;
import parkingserver.ParkingServer;

/**
 * Shared host part of the tests: the stand-in parking server on the port the host setting names, a mounted SD card,
 * a location fix near the parks, and waiting for OkHttp replies on the paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ParkingServer server;

    @Before
    public void startHost() {
        System.setProperty("location.latitude", "39.9147");
        System.setProperty("location.longitude", "116.4103");
        System.setProperty("location.address", "北京市东城区王府井大街");
        System.setProperty("location.city", "北京市");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.host)).getPort();
        server = ParkingServer.start(port, new File("stubs/server/parking-data.json"));
    }

    @After
    public void stopHost() {
        server.stop();
        // The activity stack is static and outlives the test's application.
        AppManager.getAppManager().finishAllActivity();
    }

    /** Idles the main looper until the condition holds, letting OkHttp's threads post their replies. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the login screen with the code the server "sent"; returns the screen. */
    protected LoginActivity login(String phone) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.login_phonenum, phone);
        login.findViewById(R.id.get_password).performClick();
        waitFor(() -> server.lastCode(phone) != null);
        text(login, R.id.login_password, server.lastCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return login;
    }

    protected static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
