/*
 * Reply type with only the fields inherited from BaseResponse.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class FeedbackResponse extends BaseResponse {
}
