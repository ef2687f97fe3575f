/*
 * Login reply carrying the User; toString combines it with the TOKEN field inherited from
 * BaseResponse.
 */
package cn.ralnefen.parking.module.pcenter.bean;

import cn.ralnefen.parking.model.User;

import com.welrerel.frame.net.response.BaseResponse;

public class LoginResponse extends BaseResponse {

    public User USER;

    @Override
    public String toString() {
        return "LoginResponse{" +
                "token='" + TOKEN + '\'' +
                ", user=" + USER +
                '}';
    }
}
