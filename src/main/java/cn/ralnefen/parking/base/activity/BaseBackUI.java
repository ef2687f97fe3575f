package cn.ralnefen.parking.base.activity;

import butterknife.OnClick;

import cn.ralnefen.parking.R;

import com.welrerel.common.ui.BaseUI;

/**
 * Base of the screens with the common top bar. Its back control leaves through onBackPressed, so
 * a screen with its own back rules keeps them.
 */
public abstract class BaseBackUI extends BaseUI {

    /*返回*/
    @OnClick(R.id.left_layout)
    void onClickBack() {
        onBackPressed();
    }
}
