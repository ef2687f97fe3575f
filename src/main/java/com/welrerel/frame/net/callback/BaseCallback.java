/*
 * Parses each HTTP reply by reading the body as text, logging it with the request's service code,
 * and mapping it with Gson onto the request's response class.
 */
package com.welrerel.frame.net.callback;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.utils.sys.LogX;
import com.google.gson.Gson;

import okhttp3.Response;

public abstract class BaseCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // The request field must already be assigned before this runs, since both the class and
        // the service code come from it.
        Class<T> clazz = request.responseClazz;
        String result = response.body().string();
        LogX.i(NetworkManager.TAG, "response:serviceCode=" + request.serviceCode + ", response=" + result);

        return new Gson().fromJson(result, clazz);
    }
}
