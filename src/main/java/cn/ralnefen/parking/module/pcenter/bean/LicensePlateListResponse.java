/*
 * Reply whose only added field is a Table list of LicensePlate rows.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class LicensePlateListResponse extends BaseResponse {

    public List<LicensePlate> Table;

}
