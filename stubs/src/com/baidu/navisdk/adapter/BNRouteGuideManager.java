// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BNRouteGuideManager: the
// guidance screen is a plain view naming the start and end of the route BaiduNaviManager last
// planned; going back ends guidance.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class BNRouteGuideManager {
    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();
    private OnNavigationListener listener;

    private BNRouteGuideManager() {
    }

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public interface OnNavigationListener {
        void onNaviGuideEnd();
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        BaiduNaviManager manager = BaiduNaviManager.getInstance();
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        if (manager.routeStart == null) {
            view.setText("没有规划的路线");
        } else {
            view.setText("正在导航\n\n起点：" + describe(manager.routeStart) + "\n终点：" + describe(manager.routeEnd));
        }
        return view;
    }

    /** Nothing runs in the background (no voice, no position tracking), so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }

    /** Ends guidance and tells the listener. */
    public void onBackPressed(boolean isFromBack) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    /** The node's name, or its coordinates when it has none. */
    private static String describe(BNRoutePlanNode node) {
        if (node.getName() != null && node.getName().length() > 0) {
            return node.getName();
        }
        return String.format(Locale.US, "%.6f, %.6f", node.getLatitude(), node.getLongitude());
    }
}
