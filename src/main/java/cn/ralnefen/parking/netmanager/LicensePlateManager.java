/*
 * Lists, adds and deletes the user's licence plates. Each method builds a BaseRequest named by its
 * service, passes any plate number as pCarNo and sends it through the shared NetworkManager, and
 * the framework delivers the replies.
 */
package cn.ralnefen.parking.netmanager;

import cn.ralnefen.parking.module.pcenter.bean.AddAddressResponse;
import cn.ralnefen.parking.module.pcenter.bean.LicensePlateListResponse;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.request.BaseRequest;

/**
 * 车牌管理
 */
public class LicensePlateManager {

    /**
     * 获取车牌列表
     */
    public static void getLicensePlateNumberList() {
        BaseRequest<LicensePlateListResponse> baseRequest = new BaseRequest<>("AppCarList", LicensePlateListResponse.class);
        // Error toasts are off, so a failed list load stays silent.
        baseRequest.toastNetErr = false;
        baseRequest.toastBizErr = false;
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 添加车牌号
     */
    public static void addLicensePlate(String licensePlateNumber) {
        // The add reply is parsed as the address add response type.
        BaseRequest<AddAddressResponse> baseRequest = new BaseRequest<>("AppAddCar", AddAddressResponse.class);
        baseRequest.addParam("pCarNo", licensePlateNumber);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    /**
     * 删除车牌号
     */
    public static void delLicensePlate(String pCarNo) {
        BaseRequest<LicensePlateListResponse> baseRequest = new BaseRequest<>("AppDelCar", LicensePlateListResponse.class);
        baseRequest.addParam("pCarNo", pCarNo);
        NetworkManager.getInstance().doRequest(baseRequest);
    }


}
