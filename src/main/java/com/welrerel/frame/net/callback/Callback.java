/*
 * Base for request callbacks. A parsed reply first goes through preResponse, which links it to its
 * request, posts session or version events on the EventBus and may show a toast. It then reaches
 * the subclass's onResponse. The request field must be set before handleResponse runs, and every
 * reply must be a BaseResponse, or the cast in preResponse throws.
 */
package com.welrerel.frame.net.callback;

import com.welrerel.frame.event.SessionInvalidEvent;
import com.welrerel.frame.event.VersionTooLowEvent;
import com.welrerel.frame.net.request.BaseRequest;
import com.welrerel.frame.net.response.BaseResponse;
import com.welrerel.frame.ui.Toastor;

import de.greenrobot.event.EventBus;

import okhttp3.Response;

/**
 * 请求结果回调，解析请求结果，并对特定结果码进行统一处理
 */
public abstract class Callback<T> {

    public BaseRequest request;

    /**
     * 解析服务器返回的消息
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /**
     * Order matters: onResponse sees a reply that already carries its request and whose global
     * events and toast have already gone out.
     */
    public void handleResponse(T resp) {
        preResponse(resp);
        onResponse(resp);
    }

    /**
     * 请求结果回调
     */
    public abstract void onResponse(T resp);

    public void preResponse(T resp) {
        BaseResponse response = (BaseResponse) resp;
        response.setRequest(request);
        if (SESSION_INVALID == response.CODE || ALREADY_LOGIN == response.CODE) {
            EventBus.getDefault().post(new SessionInvalidEvent());// session失效，广播通知用户重新登陆
        } else if (VERSION_TOO_LOW == response.CODE) {// 版本号过低，广播通知用户更新客户端
            EventBus.getDefault().post(new VersionTooLowEvent());
        }
        // 800 and 900 always toast. 700 is positive, so it toasts only through bizError when
        // toastBizErr is set. A CODE of -4 with toastNetErr false shows nothing.
        if (SESSION_INVALID == response.CODE || VERSION_TOO_LOW == response.CODE
                || (response.bizError() && request.toastBizErr)
                || (response.netError() && request.toastNetErr)) {
            Toastor.toast(response.MSG);
        }
    }

    // ----------------------------------------------
    // 特定错误码
    private static final int ALREADY_LOGIN = 700;
    private static final int SESSION_INVALID = 800;
    private static final int VERSION_TOO_LOW = 900;
}
