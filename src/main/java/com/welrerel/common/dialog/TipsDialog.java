/*
 * Shows a centred message dialog with an optional title that closes itself after a delay or on a
 * touch outside. createDialog inflates the layout, sets the width from DialogConfigs and assigns
 * the views. showTips then fills them, shows the dialog and schedules the close on its Handler.
 */
package com.welrerel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrerel.common.R;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.sys.UiUtils;

public class TipsDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;

    /**
     * Bound to the looper of the thread that constructs the dialog, which is where the delayed
     * dismiss runs.
     */
    private Handler mHandler = new Handler();

    private final static long DEFAULT_DELAY_MILLIS = 2000;

    public TipsDialog(Context context) {
        super(context);
    }

    public TipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public static TipsDialog createDialog(Context context) {
        TipsDialog dialog = new TipsDialog(context, R.style.dialogTheme);
        dialog.setContentView(R.layout.dialog_tips);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);

        dialog.tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        dialog.tvMessage = dialog.findViewById(R.id.tv_dialog_message);

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = DialogConfigs.getWidth();
        dialog.getWindow().setAttributes(p);

        return dialog;
    }

    /**
     * An empty message does nothing. When showTitle is true, a null title keeps whatever text the
     * title view already held.
     */
    public void showTips(String title, String msg, boolean showTitle, long delayMillis) {
        if (!StringUtils.isEmpty(msg)) {
            if (showTitle) {
                UiUtils.visible(tvTitle);
                if (title != null) tvTitle.setText(title);
            } else {
                UiUtils.gone(tvTitle);
            }

            tvMessage.setText(msg);
            show();
            // The close is scheduled on the main-thread handler after the dialog is shown; an
            // earlier tip's close is dropped first.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, delayMillis <= 0 ? DEFAULT_DELAY_MILLIS : delayMillis);
        }
    }

}
