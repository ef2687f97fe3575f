package cn.ralnefen.parking.module.home.activity;

import android.os.Bundle;

import cn.ralnefen.parking.MainActivity;
import cn.ralnefen.parking.base.activity.BaseBackUI;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * Turn-by-turn guidance for the route MainActivity last planned. It sits in
 * MainActivity.activityList while it lives, so a second one is not opened over it.
 */
public class BNavigatorActivity extends BaseBackUI {

    /**
     * The guidance view is the whole screen, so no layout is inflated.
     */
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.activityList.add(this);
        setContentView(BNRouteGuideManager.getInstance().onCreate(this, new BNRouteGuideManager.OnNavigationListener() {
            @Override
            public void onNaviGuideEnd() {
                finish();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BNRouteGuideManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        BNRouteGuideManager.getInstance().onDestroy();
        MainActivity.activityList.remove(this);
        super.onDestroy();
    }

    /**
     * Back ends the guidance. The manager then calls onNaviGuideEnd, which closes this screen.
     */
    @Override
    public void onBackPressed() {
        BNRouteGuideManager.getInstance().onBackPressed(false);
    }
}
