/*
 * Shows centred custom toasts from any thread. Calls made off the UI thread are posted to the UI
 * handler, and toastImpl then drops any toast that comes within two seconds of the last one shown.
 * The text is placed in an inflated layout whose minimum size is derived from the screen width.
 */
package com.welrerel.frame.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrerel.frame.R;
import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.utils.sys.DensityUtils;

/**
 * 显示toast对话框
 */
public class Toastor {

    public static void toast(final int resId) {
        toast(BaseApp.context.getString(resId));
    }

    /**
     * 显示toast信息，2秒内最多显示一次
     */
    public static void toast(final CharSequence text) {
        // Moving to the UI thread also means lastToastTimeMs is read and written by one thread
        // only.
        if (BaseApp.uiThread == Thread.currentThread()) {
            toastImpl(text);
        } else {
            BaseApp.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    toastImpl(text);
                }
            });
        }
    }

    private static void toastImpl(CharSequence text) {
        long curTime = System.currentTimeMillis();
        // Math.abs lets a toast through if the clock has moved back. lastToastTimeMs starts at 0,
        // so the first toast always shows. A dropped text is not queued.
        if (Math.abs(curTime - lastToastTimeMs) >= 2000L) {
            show(BaseApp.context, text, Toast.LENGTH_SHORT);
            // This is set even when show returned early on null text, so a null still blocks
            // toasts for the next two seconds.
            lastToastTimeMs = curTime;
        }
    }

    private static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (text == null) {
            Log.w("Toast", "toast content is null!");
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast, null);
        TextView toastContent = view.findViewById(R.id.toast_content);
        toastContent.setMinimumWidth(getMinSize().x);
        toastContent.setMinimumHeight(getMinSize().y);
        toastContent.setText(text);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static long lastToastTimeMs;
    private static Point minSize;

    private static Point getMinSize() {
        if (minSize == null) {
            // Computed once and cached. On a screen 1080 pixels wide, 1080 * 0.3 gives 324 wide,
            // and 324 * 0.2 = 64.8, truncated to 64 high.
            int width = (int) (DensityUtils.getScreenSize().x * 0.3);// 最低宽度为手机屏幕宽度30%
            int height = (int) (width * 0.2);// 最低高度为最低宽度的20%
            minSize = new Point(width, height);
        }
        return minSize;
    }

}
