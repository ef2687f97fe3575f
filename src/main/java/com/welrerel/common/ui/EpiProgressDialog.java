/*
 * Builds a centred progress dialog that the user cannot close by touching outside it or pressing
 * back. It is meant to be shown and closed in code, as BaseUI does with showProgressDlg and
 * closeProgressDlg.
 */
package com.welrerel.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;

import com.welrerel.common.R;

public class EpiProgressDialog extends Dialog {

    public EpiProgressDialog(Context context) {
        super(context);
    }

    public EpiProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static EpiProgressDialog createDialog(Context context){
        EpiProgressDialog dialog = new EpiProgressDialog(context, R.style.EpiProgressDialog);
        dialog.setContentView(R.layout.dialog_epi_progress);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so only code can dismiss the dialog.
        dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        return dialog;
    }
}
