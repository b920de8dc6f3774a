package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON "data" object of a login or registration reply is mapped to user.
 */
public class LoginResp extends BaseResp {
    @SerializedName("data")
    User user;

    /**
     * Returns null when the response had no "data" key.
     */
    public User getUser() {
        return user;
    }
}
