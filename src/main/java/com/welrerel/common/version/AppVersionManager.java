/*
 * Checks the server for a newer app version, offers it in an update dialog on the current
 * activity, and downloads and installs the package once the user confirms. checkVersion sends the
 * request, and a non-empty result table leads to showDialog with its first entry. The dialog then
 * calls back into update or setIgnoreVersion on the single shared instance. update keeps a
 * progress dialog in a field, which the download's progress callback fills and which is closed
 * again on failure; on success the APK is installed and the app exits.
 */
package com.welrerel.common.version;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;

import com.welrerel.common.R;
import com.welrerel.frame.app.AppManager;
import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.callback.BaseCallback;
import com.welrerel.frame.net.callback.Callback;
import com.welrerel.frame.net.callback.DownloadCallback;
import com.welrerel.frame.net.request.BaseRequest;
import com.welrerel.frame.net.response.DownloadResponse;
import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.storage.SPUtils;
import com.welrerel.frame.utils.sys.SystemUtils;
import com.welrerel.frame.utils.sys.UiUtils;

public class AppVersionManager {
    /**
     * Preference file name and key under which the version code the user chose to skip is stored.
     */
    private static final String SP_STATISTIC = "usage_stat";
    private static final String IGNORE_VERSION = "ignore_version";

    //进度
    private ProgressDialog progressDlg;
    private UpdateDialog updateDialog;

    /**
     * Holder idiom: the instance is created the first time getInstance touches InstanceHolder,
     * relying on class initialisation for lazy, one-time creation.
     */
    private static class InstanceHolder {
        private static AppVersionManager instance = new AppVersionManager();
    }

    private AppVersionManager() {
    }

    public static AppVersionManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 检测更新
     */
    public void checkVersion(final boolean manual) {
        BaseRequest request = new BaseRequest<>("AppUpdateVersion", CheckVersionResponse.class);
        // A manual check sends the installed version code, so any newer version is offered. An
        // automatic check sends the ignored code instead, which defaults to the installed one;
        // after the user skips version 12, automatic checks send 12.
        request.addParam("pVersionCode",""+(manual ? SystemUtils.getAppVersionCode() : getIgnoreVersion()));
        Callback<CheckVersionResponse> callback = new BaseCallback<CheckVersionResponse>() {
            @Override
            public void onResponse(CheckVersionResponse response) {
                if(response.success()){
                    // A null or empty table means no update is available, and only a manual check
                    // tells the user so. A response that is not successful is dropped without any
                    // message.
                    if(response.Table==null || response.Table.isEmpty()){//不需要更新
                        if(manual){
                            Toastor.toast(R.string.version_is_already_latest);
                        }
                    }else{//有新的版本
                        // Only the first entry of the table is offered.
                        showDialog(response.Table.get(0));
                    }
                }
            }
        };

        NetworkManager.getInstance().doRequest(request, callback);
    }

    /**
     * 显示更新提示框
     * @param info
     */
    private void showDialog(AppVersionInfo info){
        // With no current activity the dialog is not created, and the offer from this check is
        // lost.
        Activity activity = AppManager.getAppManager().currentActivity();
        if(activity!=null){
            updateDialog= new UpdateDialog.Builder(activity).create();
            updateDialog.show(info);
        }
    }

    /**
     * 更新版本
     */
    public void update(AppVersionInfo info) {
        // The file name comes from the version name: VERSION_NAME "2.1" gives parking_2.1.apk in
        // the parking folder of external storage.
        String fileName="parking_" + info.VERSION_NAME + ".apk";
        DownloadCallback callBack = new DownloadCallback(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+"parking/", fileName) {
            @Override
            public void onResponse(DownloadResponse response) {
                if (response.success()) {
                    SystemUtils.installApk(response.file);
                    // Once the install is handed off, the whole app exits.
                    AppManager.getAppManager().AppExit(BaseApp.context);
                } else {
                    // On failure the progress dialog is closed and cleared, so the next update
                    // call builds a fresh one.
                    UiUtils.close(progressDlg);
                    progressDlg = null;
                }

            }

            @Override
            public void onProgress(long progress, long total) {
                updateProgress(progress, total);
            }
        };
        // Without a URL, neither the progress dialog nor the download is started.
        if(!StringUtils.isEmpty(info.URL)){
            showProgress();
            NetworkManager.getInstance().download(info.URL, callBack);
        }
    }

    /**
     * 显示进度框
     */
    private void showProgress(){
        // An existing dialog is reused. A new one is built only when none exists and an activity
        // is current.
        if (progressDlg == null) {
            Activity activity = AppManager.getAppManager().currentActivity();
            if(activity!=null) {
                progressDlg = new ProgressDialog(activity);
                progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDlg.setCancelable(false);
                progressDlg.setCanceledOnTouchOutside(false);
                progressDlg.setTitle(R.string.downloading);
                progressDlg.setProgressNumberFormat("%1d KB/%2d KB");
                progressDlg.show();
            }
        }
    }

    /**
     * 更新进度
     * @param size
     * @param total
     */
    private void updateProgress(long size, long total){
        // Bytes are shown as KB: a total of 2,048,000 bytes gives a maximum of 2000, and 1,024,000
        // bytes received gives a progress of 1000.
        progressDlg.setMax((int) total/1024);
        progressDlg.setProgress((int) (size/1024));
    }

    /**
     * 获取被选择忽略的版本号
     * @return
     */
    public int getIgnoreVersion(){
        // When nothing has been stored yet, the installed version code is returned.
        return SPUtils.getInt(SP_STATISTIC, IGNORE_VERSION, SystemUtils.getAppVersionCode());
    }


    /**
     * 设置被选择忽略的版本号
     */
    public void setIgnoreVersion( int versionCode){
        // Called by the update dialog when the user cancels with the skip box ticked.
        SPUtils.putInt(SP_STATISTIC, IGNORE_VERSION, versionCode);
    }
}
