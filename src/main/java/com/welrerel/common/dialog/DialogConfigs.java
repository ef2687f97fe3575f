/*
 * Lazily computes and caches the dialog width and maximum height shared by every dialog in this
 * package.
 */
package com.welrerel.common.dialog;

import com.welrerel.common.R;
import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.utils.sys.DensityUtils;

public abstract class DialogConfigs {

    private static int width;

    private static int maxHeight;

    public static int getWidth () {
        // Zero marks the value as not yet computed, so a computed width of zero would be
        // recomputed on each call.
        if (width == 0) {
            width = DensityUtils.getScreenSize().x
                    - DensityUtils.getWidthRelative720_1280(
                    BaseApp.context.getResources().getDimensionPixelOffset(R.dimen.dialog_margin_x));
        }
        return width;
    }

    public static int getMaxHeight() {
        // Seventy percent of the screen height, truncated; a 1280-pixel screen gives 896.
        if (maxHeight == 0) {
            maxHeight = (int) (DensityUtils.getScreenSize().y * 0.7);
        }
        return maxHeight;
    }
}
