package quasalio;

import com.google.gson.annotations.SerializedName;

/**
 * 弹幕/抓中消息里发送者的信息
 */
public class UserInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("headimg")
    private String headimg;
    @SerializedName("userid")
    private String userid;
    @SerializedName("account")
    private String account;

    public UserInfo(String name, String headimg, String userid, String account) {
        this.name = name;
        this.headimg = headimg;
        this.userid = userid;
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getUserid() {
        return userid;
    }

    public String getAccount() {
        return account;
    }
}
