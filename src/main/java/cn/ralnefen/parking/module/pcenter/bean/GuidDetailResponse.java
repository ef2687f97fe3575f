/*
 * Reply whose only added field is a Table list of GuidDetail rows.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class GuidDetailResponse extends BaseResponse {

    public List<GuidDetail> Table;

}
