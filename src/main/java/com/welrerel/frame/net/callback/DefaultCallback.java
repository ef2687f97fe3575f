/*
 * Posts each parsed reply object to the default EventBus, so subscribers receive it by its class.
 */
package com.welrerel.frame.net.callback;

import de.greenrobot.event.EventBus;

public class DefaultCallback extends BaseCallback {

    @Override
    public void onResponse(Object resp) {
        EventBus.getDefault().post(resp);
    }
}
