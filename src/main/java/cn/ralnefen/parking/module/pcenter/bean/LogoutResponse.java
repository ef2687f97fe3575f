/*
 * Reply type with no fields beyond those inherited from BaseResponse.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class LogoutResponse extends BaseResponse {
}
