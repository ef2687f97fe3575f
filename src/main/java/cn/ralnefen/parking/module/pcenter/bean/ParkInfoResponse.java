/*
 * Reply with a NUM count and a Table list of ParkInfo rows.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class ParkInfoResponse extends BaseResponse {

    public int NUM;
    public List<ParkInfo> Table;
}
