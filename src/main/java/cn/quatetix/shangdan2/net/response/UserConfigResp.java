/*
 * Extends BaseResp with the reply's data object, which SerializedName maps onto userConfig. The
 * accessors pass it through as is.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.UserConfig;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

public class UserConfigResp extends BaseResp {
    @SerializedName("data")
    UserConfig userConfig;

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }
}
