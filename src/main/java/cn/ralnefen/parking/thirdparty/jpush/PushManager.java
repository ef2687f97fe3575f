/*
 * Process-wide singleton that starts the JPush SDK and owns the dispatcher through which received
 * messages reach the command handlers. init must run before messages are expected, because it
 * registers the handlers; calling it twice registers each handler twice. It also uploads a new
 * registration ID when logged in and sets alias or tags, logging each outcome through one shared
 * callback.
 */
package cn.ralnefen.parking.thirdparty.jpush;

import android.util.Log;

import cn.ralnefen.parking.App;
import cn.ralnefen.parking.netmanager.PcenterManager;
import cn.ralnefen.parking.utils.AccountHelper;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class PushManager {

    protected static final String TAG = PushManager.class.getSimpleName();

    private PushDispatcher dispatcher;

    private PushManager() {
        dispatcher = new PushDispatcher();
    }

    public static PushManager getInstance() {
        // Holder-class idiom: the instance is created on first access, and the JVM's class
        // initialization makes that thread-safe.
        return InstanceHolder.instance;
    }

    public void init() {
        // 初始化sdk
        JPushInterface.setDebugMode(false);
        JPushInterface.init(App.context);
        registerHandler();
        Log.i("PushManager","init JPushInterface.getRegistrationID(App.context) = " +JPushInterface.getRegistrationID(App.context));
    }

    private void registerHandler() {
        // Order matters: the login-state handler sees each op first, then the notification
        // handler.
        dispatcher.register(new PushHandlerLoginState());
        dispatcher.register(new PushHandlerNotification());
    }

    public void onMessage(String msg) {
        dispatcher.dispatch(msg);
    }

    public void onRegisterId(){
        // Skipped when logged out, since login is judged by the stored token.
        if (AccountHelper.isLogin())
            PcenterManager.uploadingCid();
    }

    public void setAlias(String alias) {
        // 调用JPush API设置Alias
        setAliasAndTags(alias,null);
    }

    public void setTags(Set<String> tags) {
        setAliasAndTags(null,tags);
    }

    private void setAliasAndTags(String alias,Set<String> tags){
        JPushInterface.setAliasAndTags(App.context, alias, tags, mCallback);
    }

    public void reportRegisterId() {
        JPushInterface.getRegistrationID(App.context);
    }

    private final int BOTH_NULL = 6001;
    private final int TIME_OUT = 6002;
    private final int ALIAS_ILLEGAL = 6003;
    private final int ALIAS_TOO_LONG = 6004;
    private final int TAG_ILLEGAL = 6005;
    private final int TAG_TOO_LONG = 6006;
    private final int TAGS_TOO_MANY = 6007;
    private final int TAGS_TOO_LONG = 6008;
    private final int SET_TOO_FREQUENTLY = 6011;

    private final TagAliasCallback mCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.i(TAG, "Set tag and alias result:" + code);
            switch (code) {
                case 0:
                    Log.w(TAG, "Set tag and alias success");
                    break;
                case TIME_OUT:
                    break;
                default:
                    Log.w(TAG, "Failed with errorCode = " + code);
                    break;
            }
        }

    };

    private static class InstanceHolder {

        private static PushManager instance = new PushManager();
    }
}
