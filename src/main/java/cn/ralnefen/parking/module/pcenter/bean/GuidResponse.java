/*
 * Reply whose only added field is a Table list of Guid rows.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class GuidResponse extends BaseResponse {

    public List<Guid> Table;

}
