/*
 * Client-side error codes numbered from -1 to -9. All are negative, so a BaseResponse carrying one
 * reports netError(), and Callback toasts it only when the request's toastNetErr is set.
 */
package com.welrerel.frame.net.response;

public interface NetworkErrorCode {

    /**
     * 错误码：请求网络出错
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * 错误码：没有网络
     */
    public static final int NO_NETWORK = -2;
    /**
     * 错误码：无法连接服务器
     */
    public static final int SERVER_UNREACHABLE = -3;
    /**
     * 错误码：发送请求超时
     */
    public static final int REQUEST_TIME_OUT = -4;
    /**
     * 错误码：接收数据超时
     */
    public static final int RESPONSE_TIME_OUT = -5;
    /**
     * 错误码：网络不稳定，服务器传回的数据不完整，或者网络传输异常（比如数据异常）等
     */
    public static final int BAD_NETWORK = -6;
    /**
     * 错误码：服务器异常错误（数据丢失，文件读写异常，等）
     */
    public static final int SERVER_ERROR = -7;
    /**
     * 错误码：解析服务器返回的数据出错
     */
    public static final int PARSE_ERROR = -8;
    /**
     * 错误码：认证失败（校验码异常）
     */
    public static final int AUTH_FAILURE = -9;
}
