/*
 * Base for home screens: a first back press shows a toast, and a second press within two seconds
 * closes every activity.
 */
package com.welrerel.common.ui;

import android.widget.Toast;

import com.welrerel.common.R;
import com.welrerel.frame.app.AppManager;

public abstract class BaseHomeActivity extends BaseUI {

    private long mExitTime;

    /**
     * The app exits only when showConfirmToast returns false, meaning a second press within the
     * window.
     */
    @Override
    public void onBackPressed() {
        boolean isReturn = showConfirmToast();
        if(!isReturn) {
            AppManager.getAppManager().finishAllActivity();
            super.onBackPressed();
        }
    }

    /**
     * 双击退出
     * @return 是否终止退出
     */
    private boolean showConfirmToast() {
        boolean result = false;
        long secondTime = System.currentTimeMillis();
        // mExitTime starts at zero, so the first press always shows the toast. A press at 10000 ms
        // followed by one at 11500 ms gives a gap of 1500, so the second press exits.
        if (secondTime - mExitTime > 2000) {
            Toast.makeText(this, R.string.double_back_exit_app,
                    Toast.LENGTH_SHORT).show();
            mExitTime = secondTime;
            result = true;
        }
        return result;
    }
}
