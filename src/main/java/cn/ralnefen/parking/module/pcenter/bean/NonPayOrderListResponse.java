/*
 * Reply with Table order rows and a NUM count that NonPaymentFragment does not read.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class NonPayOrderListResponse extends BaseResponse {

    public int NUM;

    public List<Order> Table;

}
