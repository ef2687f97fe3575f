// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BaiduNaviManager: init
// starts the engine (key accepted, no speech output, so no TTS messages), launchNavigator plans
// the route from the first node to the last and keeps it for BNRouteGuideManager.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static boolean naviInited;
    /** The start and end of the route last planned. */
    BNRoutePlanNode routeStart;
    BNRoutePlanNode routeEnd;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return naviInited;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
                     Object outerTTSPlayer, Handler ttsHandler, TTSPlayStateListener ttsPlayStateListener) {
        listener.initStart();
        listener.onAuthResult(0, "");
        naviInited = true;
        listener.initSuccess();
    }

    /** Needs the engine started and at least a start and an end node. */
    public void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                RoutePlanListener listener) {
        if (!naviInited || nodes.size() < 2) {
            listener.onRoutePlanFailed();
            return;
        }
        routeStart = nodes.get(0);
        routeEnd = nodes.get(nodes.size() - 1);
        listener.onJumpToNavigator();
    }
}
