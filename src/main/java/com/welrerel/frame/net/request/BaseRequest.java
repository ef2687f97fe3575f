/*
 * Describes one request: the service code, the class its reply is parsed into, named parameters
 * and per-request settings. Callback reads responseClazz for parsing, and toastBizErr and
 * toastNetErr to decide on error toasts.
 */
package com.welrerel.frame.net.request;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求，默认封装一个请求代码
 */
public class BaseRequest<T> {

    public String serviceCode;
    public Class responseClazz;// 返回数据的Class类型
    /**
     * Static, so one value is shared by every request.
     */
    public static String token;

    private boolean encrypt = false;
    public boolean toastBizErr = true;// 如果请求成功，是否显示业务逻辑错误消息
    public boolean toastNetErr = true;// 如果请求失败，是否显示网络错误消息

    private int timeoutMs = 10 * 1000; // 超时时间默认是10秒
    private int retryCount = 0; // 默认没有重试请求
    /**
     * Keys are unique: adding a key again replaces its value.
     */
    private Map<String, Object> paramsMap = new HashMap<String, Object>(15);

    public BaseRequest(String serviceCode) {
        this.serviceCode = serviceCode;
        // Without an explicit class, replies are parsed as plain BaseResponse, which is enough for
        // CODE, MSG and TOKEN.
        responseClazz = BaseResponse.class;
    }

    /**
     * The class should extend BaseResponse, because Callback.preResponse casts every reply to it.
     */
    public BaseRequest(String serviceCode, Class responseClazz) {// 请求结果，用给出的class类型来解析
        this.serviceCode = serviceCode;
        this.responseClazz = responseClazz;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /**
     * Returns the live map, so changes made through it alter this request's parameters.
     */
    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }

    public void addParam(String key, Object value) {
        paramsMap.put(key, value);
    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "serviceCode='" + serviceCode + '\'' +
                ", responseClazz=" + responseClazz +
                ", encrypt=" + encrypt +
                ", toastBizErr=" + toastBizErr +
                ", toastNetErr=" + toastNetErr +
                ", timeoutMs=" + timeoutMs +
                ", retryCount=" + retryCount +
                ", paramsMap=" + paramsMap +
                '}';
    }
}
