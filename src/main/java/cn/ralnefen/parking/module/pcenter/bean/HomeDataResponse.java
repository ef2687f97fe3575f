/*
 * Reply whose only added field is a Table list of Depot rows.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class HomeDataResponse extends BaseResponse {

    public List<Depot> Table;
}
