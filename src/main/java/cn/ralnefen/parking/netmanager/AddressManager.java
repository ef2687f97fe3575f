/*
 * Sends the address book requests. Each method builds a BaseRequest with a numeric service code
 * and a response class, adds its parameters and hands it to the shared NetworkManager. None
 * returns a result; replies come back through the framework as the given response type. Add and
 * edit send the same address fields, and edit also names the record by addrId.
 */
package cn.ralnefen.parking.netmanager;

import cn.ralnefen.parking.module.pcenter.bean.AddAddressResponse;
import cn.ralnefen.parking.module.pcenter.bean.AddressListResponse;
import cn.ralnefen.parking.module.pcenter.bean.EditAddressResponse;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.request.BaseRequest;

public class AddressManager {

    public static void addAddress(String receiverName,String receiverPhone,int raid,String street,int isDefault) {
        BaseRequest<AddAddressResponse> baseRequest = new BaseRequest<> ("700009", AddAddressResponse.class);
        baseRequest.addParam("receiverName",receiverName);
        // The phone argument goes out under the key receiverMobile.
        baseRequest.addParam("receiverMobile",receiverPhone);
        baseRequest.addParam("raid",raid);
        baseRequest.addParam("addr",street);
        baseRequest.addParam("isDefault",isDefault);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    public static void editAddress(int id,String receiverName,String receiverPhone,int raid,String street,int isDefault) {
        BaseRequest<EditAddressResponse> baseRequest = new BaseRequest<> ("700011", EditAddressResponse.class);
        baseRequest.addParam("addrId",id);
        baseRequest.addParam("receiverName",receiverName);
        baseRequest.addParam("receiverMobile",receiverPhone);
        baseRequest.addParam("raid",raid);
        baseRequest.addParam("addr",street);
        baseRequest.addParam("isDefault",isDefault);
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    public static void addressList() {
        BaseRequest<AddressListResponse> baseRequest = new BaseRequest<>("700008", AddressListResponse.class);
        // Both error toasts are off, so a failed list load shows no message.
        baseRequest.toastNetErr = false;
        baseRequest.toastBizErr = false;
        NetworkManager.getInstance().doRequest(baseRequest);
    }

    public static void delAddress(int id) {
        // The delete reply is parsed as the list response type.
        BaseRequest<AddressListResponse> baseRequest = new BaseRequest<>("700012", AddressListResponse.class);
        baseRequest.addParam("addrId", id);
        NetworkManager.getInstance().doRequest(baseRequest);
    }
}
