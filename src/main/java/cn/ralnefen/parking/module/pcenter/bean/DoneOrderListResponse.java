/*
 * Page of orders in Table, with NUM read by DoneFragment as the total count.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class DoneOrderListResponse extends BaseResponse {

    public int NUM;

    public List<Order> Table;

}
