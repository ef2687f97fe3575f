/*
 * Requires two back presses to exit. A second press within two seconds finishes every tracked
 * activity. A press that comes later only shows a hint toast and restarts the window.
 */
package cn.ralnefen.parking.base.activity;

import android.widget.Toast;

import cn.ralnefen.parking.R;

import com.welrerel.frame.app.AppManager;

public abstract class BaseHomeActivity extends BaseBackUI {
    private long mExitTime;
    protected int isPage = 1;

    @Override
    public void onBackPressed() {
        boolean isReturn = showConfirmToast();
        if (!isReturn) {
            AppManager.getAppManager().finishAllActivity();
            super.onBackPressed();
        }
    }

    /**
     * 按了第一次返回键时候的操作
     */
    private boolean showConfirmToast() {
        boolean isReturnCurrentActivity = false;
        long secondTime = System.currentTimeMillis();
        // mExitTime starts at 0, so the first press always shows the toast. For example, a press
        // at t=10000 ms shows it; a press at 11500 ms gives a gap of 1500, which is not above
        // 2000, so the app exits. A gap of exactly 2000 ms also exits.
        if ((secondTime - mExitTime) > 2000L) {
            Toast.makeText(BaseHomeActivity.this, R.string.double_back_exit_app, Toast.LENGTH_SHORT).show();
            mExitTime = secondTime;
            isReturnCurrentActivity = true;
        }
        return isReturnCurrentActivity;
    }

}
