/*
 * Fragment base that lazily creates one progress dialog and one confirm dialog, reuses them on
 * later calls, and closes both in onDestroy so neither outlives the fragment.
 */
package cn.ralnefen.parking.base.fragment;

import android.content.DialogInterface;

import com.welrerel.common.dialog.ConfirmDialog;
import com.welrerel.common.ui.EpiProgressDialog;
import com.welrerel.frame.event.StubEvent;
import com.welrerel.frame.fragment.BaseFragment;
import com.welrerel.frame.utils.sys.UiUtils;

public abstract class CommonFragment extends BaseFragment {


    private EpiProgressDialog progressDlg;
    private ConfirmDialog confirmDialog;

    @Override
    public void showProgressDlg() {
        if (progressDlg == null) {
            progressDlg = EpiProgressDialog.createDialog(getActivity());
        }
        progressDlg.show();
    }

    @Override
    public void closeProgressDlg() {
        UiUtils.close(progressDlg);
    }

    protected void showConfirmDialog(int strId, DialogInterface.OnClickListener onClickListener) {
        if (confirmDialog == null) {
            // Only the listener passed on the first call is attached. Later calls reuse this
            // dialog and only change its message, so a different listener passed later is not
            // applied.
            confirmDialog = new ConfirmDialog.Builder(getActivity()).setPositiveButton(onClickListener).create();
        }
        confirmDialog.show(getString(strId));
    }

    protected void closeConfirmDialog() {
        UiUtils.close(confirmDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeProgressDlg();
        closeConfirmDialog();
    }

    /**
     * Overrides the base StubEvent handler with an empty body, so those events have no effect
     * here.
     */
    @Override
    public void onEventMainThread(StubEvent event) {
        // do nothing;
    }
}
