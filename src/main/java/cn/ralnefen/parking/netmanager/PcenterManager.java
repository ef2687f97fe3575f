/*
 * Sends the personal centre requests: verification code, login and logout, profile and avatar,
 * park and guide data, payment info, feedback, order lists and the push registration id. Each
 * method builds a BaseRequest named by its service and response class, adds parameters and passes
 * it to the shared NetworkManager. Results come back through the framework, or through the
 * caller's Callback where one is taken. The park, guide and WeChat Pay methods fall back to the
 * plain doRequest when their callback is null.
 */
package cn.ralnefen.parking.netmanager;

import android.util.Log;

import cn.ralnefen.parking.App;
import cn.ralnefen.parking.module.pcenter.bean.CodeResponse;
import cn.ralnefen.parking.module.pcenter.bean.DoneOrderListResponse;
import cn.ralnefen.parking.module.pcenter.bean.FeedbackResponse;
import cn.ralnefen.parking.module.pcenter.bean.GuidDetailResponse;
import cn.ralnefen.parking.module.pcenter.bean.GuidResponse;
import cn.ralnefen.parking.module.pcenter.bean.LoginResponse;
import cn.ralnefen.parking.module.pcenter.bean.LogoutResponse;
import cn.ralnefen.parking.module.pcenter.bean.NonPayOrderListResponse;
import cn.ralnefen.parking.module.pcenter.bean.ParkInfoResponse;
import cn.ralnefen.parking.module.pcenter.bean.PayResponse;
import cn.ralnefen.parking.module.pcenter.bean.PcenterResponse;
import cn.ralnefen.parking.module.pcenter.bean.UploadAvatarResponse;
import cn.ralnefen.parking.module.pcenter.bean.UploadingCidResponse;
import cn.ralnefen.parking.module.pcenter.bean.WXPayResponse;
import cn.jpush.android.api.JPushInterface;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.callback.Callback;
import com.welrerel.frame.net.request.BaseRequest;

public class PcenterManager {
    /**
     * 获取手机验证码
     */
    public static void getCode(String pPhone) {
        BaseRequest<CodeResponse> baseRequest = new BaseRequest<> ("AppVerification", CodeResponse.class);
        baseRequest.addParam("pPhone",pPhone);
        // Gives the code request a 30000 ms, that is 30 second, timeout.
        baseRequest.setTimeoutMs(30000);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 登录
     */
    public static void login(String username, String password, Callback callback) {
        BaseRequest<LoginResponse> baseRequest = new BaseRequest<> ("AppUserLogin", LoginResponse.class);
        baseRequest.addParam("pUserName",username);
        baseRequest.addParam("pUserPassword",password);
        // Login is the only request here marked for encryption; it carries the password.
        baseRequest.setEncrypt(true);
        // Unlike the park and guide methods, login passes the callback on without a null check.
        NetworkManager.getInstance().doRequest(baseRequest, callback);
    }

   /**
    * 退出
    */
    public static void logout() {
        // Logout sends no parameters of its own.
        BaseRequest<LogoutResponse> baseRequest = new BaseRequest<> ("AppLoginOut", LogoutResponse.class);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 获取个人中心信息
     */
    public static void getPcenterInfo() {
        BaseRequest<PcenterResponse> baseRequest = new BaseRequest<> ("AppCenterInfo", PcenterResponse.class);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 上传头像
     */
    public static void editAvatar(String picBase64) {
        BaseRequest<UploadAvatarResponse> baseRequest = new BaseRequest<>("AppUpdatePic", UploadAvatarResponse.class);
        // AvatarManager calls this from its worker thread with the Base64 of the saved JPEG.
        baseRequest.addParam("pPic", picBase64);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 获取园区信息
     */
    public static void getParkInfo(Callback callback) {
        BaseRequest<ParkInfoResponse> baseRequest = new BaseRequest<> ("AppInPark", ParkInfoResponse.class);
        // A null callback sends the request with the default delivery; otherwise the reply goes to
        // the callback.
        if(callback == null){
            NetworkManager.getInstance().doRequest(baseRequest);
        }else {
            NetworkManager.getInstance().doRequest(baseRequest,callback);
        }
    }

    /**
     * 获取指南详情
     */
    public static void getGuidDetail(int gid,Callback callback) {
        BaseRequest<GuidDetailResponse> baseRequest = new BaseRequest<> ("AppGuideParkList", GuidDetailResponse.class);
        // The guide id is sent as text, so 7 becomes "7".
        baseRequest.addParam("pGuideID",gid+"");
        if(callback == null){
            NetworkManager.getInstance().doRequest(baseRequest);
        }else {
            NetworkManager.getInstance().doRequest(baseRequest,callback);
        }
    }

    /**
     * 获取指南数据
     */
    public static void getGuidData(Callback callback) {
        BaseRequest<GuidResponse> baseRequest = new BaseRequest<> ("AppGuideList", GuidResponse.class);
        if(callback == null){
            NetworkManager.getInstance().doRequest(baseRequest);
        }else {
            NetworkManager.getInstance().doRequest(baseRequest,callback);
        }
    }



    /**
     * 获取微信支付信息
     */
    public static void getWXPayInfo(Callback callback) {
        // Requests WeChat Pay data with no parameters; a null callback again falls back to the
        // default delivery.
        BaseRequest<WXPayResponse> baseRequest = new BaseRequest<> ("WXPay", WXPayResponse.class);
        if(callback == null){
            NetworkManager.getInstance().doRequest(baseRequest);
        }else {
        NetworkManager.getInstance().doRequest(baseRequest,callback);
        }
    }


    /**
     * 意见反馈
     */
    public static void feedBack(String pContent) {
        BaseRequest<FeedbackResponse> baseRequest = new BaseRequest<>("AppSuggest", FeedbackResponse.class);
        baseRequest.addParam("pContent", pContent);
        NetworkManager.getInstance().doRequest(baseRequest, true);
    }

    /**
     * 意见返回列表
     */
    public static void feedBackRecord(int page) {
    }

    /**
     * 订单列表
     */
    public static void getOrderList(int pagenum, int isPay) {
        // isPay must be 0 or 1. Those are the only values that build a request.
        BaseRequest baseRequest = null;
        // isPay picks the response class as well as pIsPay: 0 parses as the unpaid list, 1 as the
        // paid list.
        if (isPay == 0) {
            // The unpaid list always asks for page 1, whatever pagenum is; getOrderList(3, 0)
            // still requests page 1.
            baseRequest = new BaseRequest<>("AppOrderList", NonPayOrderListResponse.class);
            baseRequest.addParam("pIsPay", "0");
            baseRequest.addParam("pPageNum", "1");
        } else if (isPay == 1) {
            baseRequest = new BaseRequest<>("AppOrderList", DoneOrderListResponse.class);
            baseRequest.addParam("pIsPay", "1");
            // The paid list pages by pagenum, so getOrderList(3, 1) requests page 3.
            baseRequest.addParam("pPageNum", pagenum + "");
        }
        // Both lists use pages of 20 orders.
        baseRequest.addParam("pPageSize", "20");
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 获取支付信息
     */
    public static void getPayInfo(String sn){
        BaseRequest<PayResponse> baseRequest = new BaseRequest<>("AppPay", PayResponse.class);
        baseRequest.addParam("pSN", sn);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 上传cid到服务器
     */
    public static void uploadingCid() {
        BaseRequest<UploadingCidResponse> baseRequest = new BaseRequest<>("AppPushUser", UploadingCidResponse.class);
        // The JPush registration id is read twice, once for the log and once for the pPushId
        // parameter.
        Log.i("appdev","JPushInterface.getRegistrationID(App.context) = "+JPushInterface.getRegistrationID(App.context));
        baseRequest.addParam("pPushId", JPushInterface.getRegistrationID(App.context));
        NetworkManager.getInstance().doRequest(baseRequest);
    }
}
