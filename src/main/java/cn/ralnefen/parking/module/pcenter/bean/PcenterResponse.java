/*
 * Reply whose only added field is an integer NUM.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class PcenterResponse extends BaseResponse {

    public int NUM;

}
