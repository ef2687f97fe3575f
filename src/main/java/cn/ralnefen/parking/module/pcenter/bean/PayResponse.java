/*
 * Payment reply with ORDERINFO and PRIVATEKEY strings; toString writes both values out in full
 * between quotes.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class PayResponse extends BaseResponse {

    public String ORDERINFO;
    public String PRIVATEKEY;

    @Override
    public String toString() {
        return "PayResponse{" +
                "ORDERINFO='" + ORDERINFO + '\'' +
                ", PRIVATEKEY='" + PRIVATEKEY + '\'' +
                '}';
    }
}
