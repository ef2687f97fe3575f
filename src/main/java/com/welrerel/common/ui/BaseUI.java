/*
 * Base activity that lazily creates and reuses one progress dialog, one tips dialog and one
 * confirm dialog per activity, and closes all of them in onDestroy. Each show method builds its
 * dialog on the first call and reuses it on later calls.
 */
package com.welrerel.common.ui;

import android.content.DialogInterface;
import android.os.Handler;

import com.welrerel.common.dialog.ConfirmDialog;
import com.welrerel.common.dialog.TipsDialog;
import com.welrerel.frame.activity.BaseActivity;
import com.welrerel.frame.utils.sys.UiUtils;

public abstract class BaseUI extends BaseActivity {

    /**
     * Created on the thread that builds the activity, for subclasses to post work to.
     */
    protected Handler handler = new Handler();

    private ConfirmDialog confirmDialog;

    private EpiProgressDialog progressDlg;

    private TipsDialog tipsDialog;

    protected void showProgressDlg() {
        if (progressDlg == null) {
            progressDlg = EpiProgressDialog.createDialog(this);
        }
        progressDlg.show();
    }

    protected boolean isProgressDlgShowing(){
        return progressDlg != null && progressDlg.isShowing();
    }

    /**
     * A delay of 0 lets TipsDialog apply its 2000 ms default.
     */
    protected void showTipsDialog(String title, String message, boolean showTitle) {
        showTipsDialog(title, message, showTitle, 0);
    }

    protected void showTipsDialog(String title, String message, boolean showTitle, long delayMillis) {
        if (tipsDialog == null) {
            tipsDialog = TipsDialog.createDialog(this);
        }
        tipsDialog.showTips(title, message, showTitle, delayMillis);
    }

    public void closeProgressDlg() {
        UiUtils.close(progressDlg);
    }

    /**
     * The listener is bound only when the dialog is first built, so listeners passed on later
     * calls to any showConfirmDialog overload are ignored. An empty title shows nothing.
     */
    protected void showConfirmDialog(String title, DialogInterface.OnClickListener onClickListener) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog.Builder(this)
                    .setPositiveButton(onClickListener)
                    .create();
        }
        confirmDialog.show(title);
    }

    protected void showConfirmDialog(int strId , DialogInterface.OnClickListener onClickListener) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog.Builder(this)
                    .setPositiveButton(onClickListener)
                    .create();
        }

        confirmDialog.show(getString(strId));
    }

    /**
     * The OK label set here stays on the shared dialog for later calls that do not pass one.
     */
    protected void showConfirmDialog(int strId , int strOkId,DialogInterface.OnClickListener onClickListener) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog.Builder(this)
                    .setPositiveButton(onClickListener)
                    .create();
        }
        confirmDialog.show(getString(strId), getString(strOkId));
    }


    protected void closeConfirmDialog() {
        UiUtils.close(confirmDialog);
    }

    /**
     * Closes the dialogs after the superclass teardown so no window stays attached to the finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeConfirmDialog();
        UiUtils.close(progressDlg, tipsDialog);

    }
}
