/*
 * Reply to editing an address, with default address and storage ids.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class EditAddressResponse extends BaseResponse {

    public String defaultAddrId;
    public String defaultStorageId;

}
