/*
 * Carries a UserInfo and barrage text, which Gson writes and reads under the JSON keys userInfo
 * and barrage; only the constructor sets them in code.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class AppBarrage {
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("barrage")
    private String barrage;
    public AppBarrage(UserInfo userInfo,String barrage){
        this.userInfo = userInfo;
        this.barrage = barrage;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getBarrage() {
        return barrage;
    }
}
