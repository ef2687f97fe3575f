/*
 * Shows the settings screen with the current total cache size and lets the user clear all cache
 * after confirming in a dialog. The size is read once in onCreate and again after clearing, so the
 * label follows the emptied cache.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI;

import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.DataCleanManager;

/**
 * 设置页面
 */
public class SettingActivity extends BaseBackUI {

    @Bind(R.id.middle_title)
    TextView middleTitle;
    @Bind(R.id.clear_cache_number)
    TextView clearCacheNumber;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /*初始化信息*/
    private void initView() {
        middleTitle.setText(R.string.setting);
        // Reading the size can throw; on failure the label keeps its layout text and the screen
        // still opens.
        try {
            clearCacheNumber.setText(DataCleanManager.getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*清除缓存*/
    @OnClick(R.id.layout_clear_cache)
    void onClickLayoutClearCache() {
        showConfirmDialog(R.string.confirm_clear_cache, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before clearing, and the toast follows clearAllCache directly;
                // only the size refresh is guarded.
                closeConfirmDialog();
                DataCleanManager.clearAllCache();
                Toastor.toast(R.string.clear_cache_success);
                try {
                    // Same guarded read as initView, so a failed lookup leaves the previous size
                    // text showing.
                    clearCacheNumber.setText(DataCleanManager.getTotalCacheSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
