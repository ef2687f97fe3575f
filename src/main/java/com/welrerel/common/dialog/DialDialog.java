/*
 * Shows a centred dialog holding a phone number, with cancel and confirm buttons. createDialog
 * inflates the layout, sets the width from DialogConfigs and registers the dialog itself as the
 * click listener for both buttons. showPhone writes the number into the text view that onClick
 * later reads when it places the call.
 */
package com.welrerel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrerel.common.R;
import com.welrerel.frame.utils.sys.DeviceUtils;

public class DialDialog extends Dialog implements View.OnClickListener {

    private TextView tvPhone;

    public DialDialog(Context context) {
        super(context);
    }

    public DialDialog(Context context, int theme) {
        super(context, theme);
    }

    public static DialDialog createDialog(Context context) {
        DialDialog dialog = new DialDialog(context, R.style.dialogTheme);
        dialog.setContentView(R.layout.dialog_dial);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        // Consuming the back key means the dialog closes only through its two buttons.
        dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        dialog.tvPhone = dialog.findViewById(R.id.tv_dialog_phone);

        dialog.findViewById(R.id.btn_cancel_dial).setOnClickListener(dialog);
        dialog.findViewById(R.id.btn_confirm_dial).setOnClickListener(dialog);

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = DialogConfigs.getWidth();
        dialog.getWindow().setAttributes(p);

        return dialog;
    }

    public void showPhone(String phone) {
        tvPhone.setText(phone);
        show();
    }

    /**
     * Any click that is not on the cancel button is treated as confirm, and the number currently
     * shown is dialled before the dialog closes.
     */
    @Override
    public void onClick(View view) {
        if (R.id.btn_cancel_dial == view.getId()) {
            dismiss();
        } else {
            DeviceUtils.call(tvPhone.getText().toString());
            dismiss();
        }
    }
}
