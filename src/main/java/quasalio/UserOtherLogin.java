/*
 * A Gson model that carries only the userid, kept as a String.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

/**
 * 账号在其他设备登录
 */
public class UserOtherLogin {
    @SerializedName("userid")
    private String userid;

    public String getUserid() {
        return userid;
    }
}
