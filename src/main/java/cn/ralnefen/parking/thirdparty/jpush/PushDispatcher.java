/*
 * Parses a push message's op code with Gson and offers it to the registered handlers in
 * registration order. The first handler that returns true ends the search. A message no handler
 * claims is dropped without a log entry.
 */
package cn.ralnefen.parking.thirdparty.jpush;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushDispatcher {


    /**
     * Not synchronized, so registration should finish, as in PushManager.init, before messages
     * arrive. Duplicates are kept, so each handler is asked once per registration.
     */
    private List<IPushCmdHandler> handlerList = new ArrayList<IPushCmdHandler>();


    public void register(IPushCmdHandler... handlers) {
        if (handlers != null && handlers.length > 0) {
            for(IPushCmdHandler handler : handlers) {
                handlerList.add(handler);
            }
        }
    }

    public void dispatch(String msg) {
        if (msg == null) {
            Log.e("PushDispatcher", "push msg is null");
        }else {
            Gson gson = new Gson();
            PushMsg cmd = null;
            try {
                // Only op is read and other fields are ignored. A missing op parses as 0, and
                // malformed JSON is logged and discarded.
                cmd = gson.fromJson(msg, PushMsg.class);
            }catch (Exception e){
                Log.e("PushDispatcher", "push msg is illegal:" + msg);
                return;
            }
            if (cmd != null) {
                Iterator<IPushCmdHandler> iterator = handlerList.iterator();
                while (iterator.hasNext()) {
                    IPushCmdHandler handler = iterator.next();
                    // Handlers receive the raw JSON so they can parse their own fields. For
                    // example, {"op":3} is declined by the login-state handler and claimed by the
                    // notification one.
                    if (handler.handleMessage(cmd.op, msg)) {
                        break;
                    }
                }
            } else {
                Log.e("PushDispatcher", "push cmd is null");
            }
        }
    }

}
