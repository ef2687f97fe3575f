/*
 * Requests the home screen park data for one park id through the shared NetworkManager; the reply
 * comes back as HomeDataResponse through the framework, not as a return value.
 */
package cn.ralnefen.parking.netmanager;

import cn.ralnefen.parking.module.pcenter.bean.HomeDataResponse;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.request.BaseRequest;

public class HomeManager {
    /**
     * 获取首页信息
     */
    public static void getParkData(String pParkID) {
        BaseRequest<HomeDataResponse> baseRequest = new BaseRequest<> ("AppParkList", HomeDataResponse.class);
        baseRequest.addParam("pParkID",pParkID);
        NetworkManager.getInstance().doRequest(baseRequest);
    }
}
