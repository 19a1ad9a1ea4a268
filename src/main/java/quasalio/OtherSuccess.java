/*
 * Wraps a single UserInfo that Gson writes and reads under the JSON key userInfo.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class OtherSuccess {
    @SerializedName("userInfo")
    private UserInfo userInfo;

    public OtherSuccess(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
