/*
 * Pairs a UserInfo with barrage text under the JSON keys userInfo and barrage; code sets them only
 * through the constructor.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class RoomBarrage {
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("barrage")
    private String barrage;
    public RoomBarrage(UserInfo userInfo,String barrage){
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
