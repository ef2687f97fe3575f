/*
 * Response type that adds a list of Address entries to BaseResponse.
 */
package cn.ralnefen.parking.module.home.bean;

import cn.ralnefen.parking.db.Address;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class SearchResponse extends BaseResponse {
    public List<Address> list;
}
