/*
 * Sends the user to LoginActivity and finishes when nobody is logged in. The subclass's own
 * onCreate code still runs after super returns, whether or not the redirect happened.
 */
package cn.ralnefen.parking.base.activity;

import android.os.Bundle;

import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.utils.AccountHelper;

/**
 * 只有登录才能访问的界面的基类
 */
public abstract class BaseLoginActivity extends BaseBackUI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountHelper.isLogin()) {
            jumpAndFinish(LoginActivity.class);
        }
    }
}
