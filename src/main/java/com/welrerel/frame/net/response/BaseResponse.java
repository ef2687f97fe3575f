/*
 * Holds the common reply fields that Gson fills from the JSON keys CODE, MSG and TOKEN, and
 * classifies CODE: zero is success, positive is a business error, negative is a network error.
 */
package com.welrerel.frame.net.response;

import com.welrerel.frame.net.request.BaseRequest;

/**
 * 响应
 */
public class BaseResponse {
    public int CODE;// 响应码：0：成功  大于0：业务逻辑错误  小于0：网络错误
    public String MSG;// 提示信息
    public String TOKEN;// 提交过来的唯一标识

    public boolean isCanceled;
    /**
     * Not part of the JSON; Callback.preResponse attaches the originating request.
     */
    private BaseRequest request;

    private static final int SUCCESS = 0;

    public boolean success() {
        return CODE == SUCCESS;
    }

    /**
     * Any non-zero code, positive or negative, counts as failure.
     */
    public boolean fail() {
        return CODE != SUCCESS;
    }

    public boolean bizError() {
        return CODE > 0;
    }

    public boolean netError() {
        return CODE < 0;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + CODE +
                ", msg='" + MSG + '\'' +
                ", token=" + TOKEN +
                ", request=" + request +
                ", isCanceled=" + isCanceled +
                '}';
    }
}
