/*
 * Reply listing address strings plus the default address and storage ids.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class AddressListResponse extends BaseResponse {

    public String defaultAddrId;
    public String defaultStorageId;
    public List<String> addrList;

}
