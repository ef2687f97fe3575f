/*
 * Modal dialog that offers a new app version and acts on the user's choice. Builder.create
 * inflates the layout, blocks the back key and outside touches, sets the width, and binds the
 * views and buttons. show(info) fills the title and description and hides the skip box for forced
 * updates. Confirm hands the version to AppVersionManager.update. Cancel either exits the app for
 * a forced update or records the version as ignored when the box is ticked. Listeners passed to
 * the Builder replace these default button actions.
 */
package com.welrerel.common.version;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrerel.common.R;
import com.welrerel.common.dialog.DialogConfigs;
import com.welrerel.frame.app.AppManager;
import com.welrerel.frame.utils.sys.UiUtils;

public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Set by show(info). onCancel and onConfirmUpd read it, so they rely on show(info) having run
     * first. The view fields below are assigned only by Builder.create.
     */
    private AppVersionInfo info;
    private TextView tvTitle, tvDesc;
    private Button btnOk, btnCancel;
    private CheckBox cbxIgnore;

    public void show(AppVersionInfo info) {
        if (info != null) {
            this.info = info;
            // The title string resource is formatted with the version name.
            tvTitle.setText(getContext().getString(R.string.title_new_version, info.VERSION_NAME));
            tvDesc.setText(info.INTRODUCTION);
            // A forced update hides the skip box, because cancelling it exits the app rather than
            // skipping.
            if(info.isForceUpd()){
                UiUtils.gone(cbxIgnore);
            }else{
                UiUtils.visible(cbxIgnore);
            }
            show();
        }
    }

    @Override
    public void show() {
        // Showing is refused until a version has been set. The skip box is unticked on every show,
        // so an earlier choice is not carried over.
        if(this.info!=null){
            cbxIgnore.setChecked(false);
            super.show();
        }
    }

    public void onCancel(){
        // Forced update: cancelling closes the dialog and then exits the whole app.
        if(info.isForceUpd()){
            dismiss();
            AppManager.getAppManager().AppExit(getContext());
        }else {
            // The version code is stored only when the box is ticked; later automatic checks send
            // it to the server.
            if(cbxIgnore.isChecked()){
                AppVersionManager.getInstance().setIgnoreVersion(info.VERSION_CODE);
            }
            dismiss();
        }
    }

    public void onConfirmUpd(){
        // The download starts first, and its progress dialog is shown on the current activity.
        AppVersionManager.getInstance().update(info);
        dismiss();
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context,R.style.dialogTheme);
            dialog.setContentView(R.layout.dialog_update);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.setCanceledOnTouchOutside(false);
            // Returning true consumes the back key. Together with no cancel on outside touch, this
            // leaves the buttons as the only way to close the dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode== KeyEvent.KEYCODE_BACK){
                        return true;
                    }
                    return false;
                }
            });
            //设置dialog宽度
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog width comes from the shared dialog configuration, not from the layout.
            params.width = DialogConfigs.getWidth();
            dialog.getWindow().setAttributes(params);

            // The views are looked up only after setContentView has inflated the layout.
            dialog.tvTitle=dialog.findViewById(R.id.tv_version_title);
            dialog.tvDesc=dialog.findViewById(R.id.tv_version_desc);
            dialog.btnOk=dialog.findViewById(R.id.btn_confirm);
            dialog.btnCancel=dialog.findViewById(R.id.btn_cancel);
            dialog.cbxIgnore = dialog.findViewById(R.id.cbx_ignore);

            // A custom positive listener replaces the default, so onConfirmUpd and the download
            // are not triggered.
            if (null != positiveListener) {
                dialog.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }else{
                dialog.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onConfirmUpd();
                    }
                });
            }

            // Likewise, a custom negative listener skips onCancel, so neither the exit nor the
            // ignore-version logic runs.
            if (null != negativeListener) {
                dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }else{
                dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onCancel();
                    }
                });
            }
            return dialog;
        }
    }
}
