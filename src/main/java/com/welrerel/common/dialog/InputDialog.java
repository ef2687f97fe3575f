/*
 * Builds a centred dialog with an optional title, a single text field, and OK and cancel buttons.
 * Builder.create inflates the layout, sets the width from DialogConfigs, assigns the views and
 * wires the buttons, so every other method here needs an instance from the Builder. show sets the
 * title and hint and clears the field before displaying. Callers read the typed text with
 * getInputString, usually from the positive listener. dismiss hides the soft keyboard before
 * closing.
 */
package com.welrerel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerel.common.R;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.sys.SystemUtils;
import com.welrerel.frame.utils.sys.UiUtils;

public class InputDialog extends Dialog {

    private TextView tvTitle;
    private EditText etInput;
    private Button btnOk;
    private Button btnCancel;

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }


    public String getInputString() {
        return etInput.getText().toString();
    }

    /**
     * show clears the field, so text set here before show is lost; call it after show to prefill.
     */
    public void setInputString(String text) {
        etInput.setText(text);
    }

    public void show(int titleResId, int hintResId) {
        show(getContext().getString(titleResId), getContext().getString(hintResId));
    }

    /**
     * An empty title hides the title view rather than showing a blank line.
     */
    public void show(String title, String hint) {

        if (StringUtils.isEmpty(title)) {
            UiUtils.gone(tvTitle);
        } else {
            UiUtils.visible(tvTitle);
            tvTitle.setText(title);
        }
        if (StringUtils.isEmpty(hint)) {
            // An empty hint is replaced with an empty string, so a hint from an earlier show does
            // not carry over.
            etInput.setHint("");
        } else {
            etInput.setHint(hint);
        }

        etInput.getText().clear();

        super.show();
    }

    public void setInputType(int type) {
        etInput.setInputType(type);
    }

    /**
     * The keyboard is hidden while the input view is still attached, before the dialog closes.
     */
    @Override
    public void dismiss() {
        SystemUtils.hideKeyBoard(etInput);
        super.dismiss();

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

        public InputDialog create() {
            final InputDialog dialog = new InputDialog(context, R.style.dialogTheme);
            dialog.setContentView(R.layout.dialog_input);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // Unlike the other dialogs here, no key listener is set, so the back key uses the
            // default Dialog handling.
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = DialogConfigs.getWidth();
            dialog.getWindow().setAttributes(p);

            dialog.tvTitle = dialog.findViewById(R.id.tv_dialog_title);
            dialog.etInput = dialog.findViewById(R.id.et_dialog_input);
            dialog.btnOk = dialog.findViewById(R.id.btn_confirm);
            dialog.btnCancel = dialog.findViewById(R.id.btn_cancel);

            // With no positive listener the OK button does nothing, and a positive click does not
            // dismiss, so the listener decides when to close and can read the input first.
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
