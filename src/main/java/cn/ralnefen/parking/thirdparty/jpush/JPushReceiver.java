/*
 * Receives JPush broadcasts and routes them by action. A custom message's text goes to PushManager
 * for command dispatch. Its extras then decide whether the session is forced to end: the account
 * is cleared and the login screen opens. A new registration ID triggers an upload through
 * PushManager. Opened notifications are ignored.
 */
package cn.ralnefen.parking.thirdparty.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.utils.AccountHelper;
import cn.jpush.android.api.JPushInterface;

import com.welrerel.frame.app.AppManager;
import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        Log.i("JPushReceiver", "JPushReceiver onReceive action = " + action);
        // This branch is empty, so tapping a notification opens nothing from here.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // opened notifications need no handling here
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // The text is dispatched before the extras are examined, so the handlers see every
            // message, including ones that also force a logout.
            PushManager.getInstance().onMessage(message);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.i("JPushReceiver","msg = " + message + " extras = " + extra);
            JSONObject jsonObject = null;
            // Extras decide the logout. Missing or empty extras always log out. With extras
            // present, only "value" equal to 1 does: {"value":1} logs out, while {"value":0} or a
            // parse failure (value stays -1) does nothing more.
            if (!StringUtils.isEmpty(extra)) {
                try {
                    jsonObject = new JSONObject(extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int value = -1;
                try {
                    value = jsonObject.getInt("value");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (value == 1) {
                    // The toast shows the pushed text itself as the reason for the logout.
                    Toastor.toast(message);
                    AccountHelper.clear();
                    Intent login = new Intent(context, LoginActivity.class);
                    login.putExtra(LoginActivity.REASON,LoginActivity.FOR_FINISH_OTHER);
                    // The activity is started from the current foreground activity rather than the
                    // receiver context, because starting from a non-activity context would need
                    // FLAG_ACTIVITY_NEW_TASK. With no current activity the account is still
                    // cleared, but no login screen appears.
                    if (AppManager.getAppManager().currentActivity() != null)
                        AppManager.getAppManager().currentActivity()
                            .startActivity(login);
                }
            } else {
                Toastor.toast(message);
                AccountHelper.clear();
                Intent login = new Intent(context, LoginActivity.class);
                login.putExtra(LoginActivity.REASON,LoginActivity.FOR_FINISH_OTHER);
                if(AppManager.getAppManager().currentActivity() != null)
                    AppManager.getAppManager().currentActivity()
                        .startActivity(login);
            }
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)){
            // Only reacts to a new ID; PushManager uploads it only when a user is logged in.
            PushManager.getInstance().onRegisterId();
        }
    }
}
