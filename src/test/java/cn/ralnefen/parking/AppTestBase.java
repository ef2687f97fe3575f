package cn.ralnefen.parking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import butterknife.internal.DebouncingOnClickListener;
import cn.ralnefen.parking.model.User;
import cn.ralnefen.parking.module.pcenter.activity.AddPlateActivity;
import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.module.pcenter.bean.UploadingCidResponse;
import cn.ralnefen.parking.utils.AccountHelper;
import com.welrerel.frame.app.AppManager;
import com.welrerel.frame.net.request.BaseRequest;
import com.welrerel.frame.ui.Toastor;
import de.greenrobot.event.EventBus;
import parkingserver.ParkingServer;

/**
 * Shared host part of the tests: the stand-in parking server on the port the host setting names, a mounted SD card,
 * a location fix near the parks, waiting for OkHttp replies on the paused main looper, and the app's statics afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final File DATA = new File("stubs/server/parking-data.json");

    protected ParkingServer server;
    /** The server's latest acceptance of a push id (AppPushUser), as the app posts it. */
    protected UploadingCidResponse pushReply;

    @Before
    public void startHost() {
        // Statics outlive a test: ButterKnife's click debounce, Toastor's 2 s limit, the account, the token.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        allowNextToast();
        AccountHelper.mUser = new User();
        BaseRequest.token = null;
        EventBus.getDefault().register(this);
        System.setProperty("location.latitude", "39.9147");
        System.setProperty("location.longitude", "116.4103");
        System.setProperty("location.address", "北京市东城区王府井大街");
        System.setProperty("location.city", "北京市");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = ParkingServer.start(port(), DATA);
    }

    @After
    public void stopHost() {
        server.stop();
        // The activity stack and EventBus are static and outlive the test's application.
        AppManager.getAppManager().finishAllActivity();
        EventBus.getDefault().unregister(this);
        if (EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication())) {
            EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        }
    }

    public void onEventMainThread(UploadingCidResponse reply) {
        // Late failures of other requests are left out.
        if (reply.success()) {
            pushReply = reply;
        }
    }

    private static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.host)).getPort();
    }

    /** Restarts the server on the data file as edited. */
    protected void restartServer(UnaryOperator<String> edit) throws IOException {
        File data = File.createTempFile("parking-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), edit.apply(Files.readString(DATA.toPath())));
        server.stop();
        server = ParkingServer.start(port(), data);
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

    /** Adds a plate for the logged-in user through the add-plate screen. */
    protected static void addPlate(String plate) {
        AddPlateActivity add = Robolectric.buildActivity(AddPlateActivity.class).setup().get();
        text(add, R.id.et_license_plate_number, plate);
        add.findViewById(R.id.btn_add).performClick();
        waitFor(add::isFinishing);
    }

    /** A real click; ButterKnife drops a click until the main looper has run since the last one. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger goes down and up at (x, y) in the view. */
    protected static void tap(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Toastor shows one toast per 2 s (real time): lets the next one show. */
    protected static void allowNextToast() {
        ReflectionHelpers.setStaticField(Toastor.class, "lastToastTimeMs", 0L);
    }

    /** Text of the latest toast, plain or Toastor's own view; null if none. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textOf(toast.getView(), R.id.toast_content);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void dropStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
