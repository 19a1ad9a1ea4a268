/*
 * A Gson model that keeps only the sender's name, read from the JSON key name.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

/**
 * 弹幕/抓中消息里发送者的信息
 */
public class UserInfo {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
