package cn.ralnefen.parking;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.welrerel.frame.ui.Toastor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Static app state that outlives a test in the JVM, set up afresh; and what the user sees of toasts and starts. */
final class UiState {

    private UiState() {
    }

    /** ButterKnife's click debounce open, and no toast shown lately. */
    static void fresh() {
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        freshToasts();
    }

    /** Toastor drops a toast within 2 s (real time) of the last one: lets the next one show. */
    static void freshToasts() {
        setStatic(Toastor.class.getName(), "lastToastTimeMs", 0L);
    }

    /** Text of the latest toast, plain or Toastor's own view. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void dropStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void setStatic(String className, String name, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
