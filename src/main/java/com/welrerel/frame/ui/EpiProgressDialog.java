/*
 * Modal loading dialog. The factory applies the dialog style and layout, centres the window, and
 * blocks both outside touches and the back key, so the user cannot close it by touch or back.
 */
package com.welrerel.frame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;

import com.welrerel.frame.R;

/**
 * 加载进度条对话框
 */
public class EpiProgressDialog extends Dialog {

    public EpiProgressDialog(Context context) {
        super(context);
    }

    public EpiProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static EpiProgressDialog createDialog(Context context) {
        EpiProgressDialog dialog = new EpiProgressDialog(context, R.style.EpiProgressDialog);
        dialog.setContentView(R.layout.epi_progress_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);// 不可点击外部取消Dialog
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both press and release; other keys
                // return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)// 不能使用back键取消Dialog
                    return true;
                return false;
            }
        });
        return dialog;
    }
}
