/*
 * Application class that sets up app-wide state at launch and reacts to app-wide events. onCreate
 * registers the app on the default EventBus, initialises account and usage data, copies the host,
 * host root and public key from string resources into NetworkManager, and stores the screen size
 * in Constant; all of this runs in every process. The image loader, push, the Baidu map SDK and
 * LocationService are set up only in the main process. Later events reach the two
 * onEventMainThread handlers: an invalid session clears the account and opens the login screen,
 * and a version-too-low event starts a version check.
 */
package cn.ralnefen.parking;

import android.content.Intent;

import cn.ralnefen.parking.baidu.mapapi.location.service.LocationService;
import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.thirdparty.jpush.PushManager;
import cn.ralnefen.parking.utils.AccountHelper;
import cn.ralnefen.parking.utils.Constant;

import com.baidu.mapapi.SDKInitializer;
import com.welrerel.common.version.AppVersionManager;
import com.welrerel.frame.app.AppManager;
import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.event.SessionInvalidEvent;
import com.welrerel.frame.event.VersionTooLowEvent;
import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.usage.UsageHelper;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.sys.DensityUtils;
import com.welrerel.frame.utils.sys.SystemUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;

public class App extends BaseApp {

    public static final String APP_TYPE= "MAP";
    /**
     * Stays null in any process other than the main one, because it is only created inside the
     * isMainProcess branch.
     */
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        initKeyData();
        initConstant();
        if (isMainProcess()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
            ImageLoader.getInstance().init(config);
            PushManager.getInstance().init();
            SDKInitializer.initialize(context);
            locationService = new LocationService(context);
        }
    }

    @Override
    public String getAppType() {
        return APP_TYPE;
    }

    private void initConstant() {
        Constant.SCREENWIDTH = DensityUtils.getScreenSize().x;
        Constant.SCREENHEIGHT = DensityUtils.getScreenSize().y;
    }

    /**
     * Host URLs and the key come from string resources.
     */
    private void initKeyData() {

        AccountHelper.init();

        UsageHelper.loadAll();
        NetworkManager.HOST_URL = getString(R.string.host);
        NetworkManager.HOST_ROOT = getString(R.string.hostroot);
        NetworkManager.PUBLIC_KEY = getString(R.string.public_key);
    }

    private boolean isMainProcess() {
        // Android names an app's default process after its package, so a match means the main
        // process; a process declared with a different name fails this test.
        return StringUtils.isEqual(getPackageName(), SystemUtils.getCurProcessName());
    }


    public void onEventMainThread(SessionInvalidEvent response) {
        AccountHelper.clear();
        Intent intent = new Intent(App.this, LoginActivity.class);
        intent.putExtra(LoginActivity.REASON, LoginActivity.FOR_FINISH_OTHER);
        // When no activity is tracked, the account is still cleared but no login screen is opened.
        if (AppManager.getAppManager().currentActivity() != null) {
            AppManager.getAppManager().currentActivity().startActivity(intent);
        }
    }

    /**
     * 版本太低的热获取
     */
    public void onEventMainThread(VersionTooLowEvent event) {
        AppVersionManager.getInstance().checkVersion(false);
    }
}
