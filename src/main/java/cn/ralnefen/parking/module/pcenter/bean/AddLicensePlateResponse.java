/*
 * Reply to adding a license plate, carrying default address and storage ids.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class AddLicensePlateResponse extends BaseResponse {

    public String defaultAddrId;
    public String defaultStorageId;

}
