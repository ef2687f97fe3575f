/*
 * Base for personal-centre tests: open builds activities and records their controllers, which are
 * torn down newest first after each test, and the image loader's caches are cleared before each
 * test. Helpers wait for a given toast, press OK in the confirm dialog with a given message, and
 * make or check red avatar bitmaps.
 */
package cn.ralnefen.parking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Screens of the personal centre: opens and destroys them, toasts, confirm dialogs, avatars. */
public abstract class PcenterTestBase extends AppTestBase {

    /**
     * Controllers in the order they were opened; closeScreens walks the list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshImages() {
        // The image caches outlive a test.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    @After
    public void closeScreens() {
        // Pending main-thread work runs first, so it does not reach screens that are about to be
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // Each screen goes through pause, stop and destroy in turn; one that throws does
                // not keep the others from closing.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed or never resumed
            }
        }
    }

    /**
     * A null intent is accepted; every screen opened here is closed by closeScreens.
     */
    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, null).get();
    }

    /** Clicks and expects the toast text (Toastor shows one toast per 2 s). */
    protected static void clickToToast(Activity activity, int id, String toast) {
        allowNextToast();
        // Clearing the shown toasts keeps an earlier toast with the same text from ending the wait
        // at once.
        ShadowToast.reset();
        click(activity, id);
        waitFor(() -> toast.equals(lastToast()));
    }

    protected static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The shown confirm dialog with this message; its OK runs. */
    protected static void confirm(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View msg = dialog.findViewById(R.id.tv_confirm_msg);
            // Only a dialog still showing counts, so a closed dialog with the same message is
            // never clicked.
            if (dialog.isShowing() && msg != null && message.equals(((TextView) msg).getText().toString())) {
                // Pressing OK may raise a toast, so the next one is let through first.
                allowNextToast();
                dialog.findViewById(R.id.btn_confirm).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog: " + message);
    }

    protected static Bitmap redPhoto(int width, int height) {
        // ARGB_8888 keeps an alpha channel, and eraseColor fills every pixel with opaque red.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** The view shows a red picture cut to a circle: square, clear corners, red centre. */
    protected static boolean roundRedAvatar(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int size = bitmap.getWidth();
        // For a 200-px bitmap the centre sampled is pixel (100, 100).
        int centre = bitmap.getPixel(size / 2, size / 2);
        // A transparent top-left corner shows the picture was cut round; the centre only has to be
        // near red: red above 200, green and blue below 60.
        return size == bitmap.getHeight() && Color.alpha(bitmap.getPixel(0, 0)) == 0
                && Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60;
    }
}
