/*
 * Payment reply holding six string fields: appid, noncestr, partnerid, prepayid, sign and
 * timestamp.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class WXPayResponse extends BaseResponse {

    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

}
