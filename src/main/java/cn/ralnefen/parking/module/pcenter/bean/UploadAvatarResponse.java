/*
 * Reply to an avatar upload, carrying the resulting image URL.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import com.welrerel.frame.net.response.BaseResponse;

public class UploadAvatarResponse extends BaseResponse {

    public String imgUrl;

}
