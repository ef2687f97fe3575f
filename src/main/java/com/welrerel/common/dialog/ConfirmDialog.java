/*
 * Builds a centred confirmation dialog that shows a message with an OK button and an optional
 * cancel button. Builder.create inflates the layout, fixes the window width from DialogConfigs,
 * finds the message and button views and wires the button listeners. The show overloads then set
 * the text and display the dialog. The views are assigned only in create, so the show and button
 * methods need an instance built by the Builder, not one made directly through a constructor.
 */
package com.welrerel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.welrerel.common.R;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.sys.UiUtils;

public class ConfirmDialog extends Dialog {

    private TextView tvMessage;
    private Button btnOk;
    private Button btnCancel;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Hides the cancel button; it stays hidden for later shows until visibleNegativeBtn is called.
     */
    public void hideNegativeBtn() {
        UiUtils.gone(btnCancel);
    }

    public void visibleNegativeBtn() {
        UiUtils.visible(btnCancel);
    }

    public void show(int resId) {
        show(getContext().getString(resId));
    }

    /**
     * An empty message leaves the dialog hidden and its text unchanged.
     */
    public void show(String message) {
        if (!StringUtils.isEmpty(message)) {
            tvMessage.setText(message);
            show();
        }
    }

    /**
     * Shows only when the text has at least one character, so styled text can be passed without
     * conversion.
     */
    public void show(CharSequence message) {
        if (message.length() > 0) {
            tvMessage.setText(message);
            show();
        }
    }

    /**
     * The OK label is set before the message check, so a new label stays on the button even when
     * an empty message keeps the dialog from showing.
     */
    public void show(String message, String btnOkStr) {
        if (!StringUtils.isEmpty(btnOkStr)) {
            btnOk.setText(btnOkStr);
        }
        if (!StringUtils.isEmpty(message)) {
            tvMessage.setText(message);
            show();
        }
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.dialogTheme);
            dialog.setContentView(R.layout.dialog_confirm);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it on both key down and key up, so the back
            // key never closes the dialog.
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = DialogConfigs.getWidth();
            dialog.getWindow().setAttributes(p);

            dialog.tvMessage = dialog.findViewById(R.id.tv_confirm_msg);
            dialog.btnOk = dialog.findViewById(R.id.btn_confirm);
            dialog.btnCancel = dialog.findViewById(R.id.btn_cancel);

            // With no positive listener the OK button gets no click handler, and a positive click
            // never dismisses by itself, so the listener must call dismiss if it wants the dialog
            // closed.
            if (positiveListener != null) {
                dialog.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (negativeListener != null) {
                dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });

            } else {
                dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }


            return dialog;
        }
    }
}
