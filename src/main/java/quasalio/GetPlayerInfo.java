/*
 * Holds one player's name, head image, user id, state, MAC address and a time_out number, each
 * mapped to a JSON key by Gson. Values come either from the full constructor or from Gson filling
 * the fields, and the getters only read them.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class GetPlayerInfo {
    @SerializedName("name")
    private String name;

    public String getname(){
        return name;
    }
    @SerializedName("headimg")
    private String headimg;
    public String getheadimg(){
        return headimg;
    }
    @SerializedName("user_id")
    private String user_id;
    public String getuser_id(){
        return user_id;
    }
    @SerializedName("state")
    private String state;
    public String getstate(){
        return state;
    }
    @SerializedName("mac_addr")
    private String mac_addr;
    public String getmac_addr(){
        return mac_addr;
    }
    /**
     * The JSON key time_out fills this field named time, so getTime returns that key's value.
     */
    @SerializedName("time_out")
    private int time;
    public int getTime(){
        return time;
    }
    /**
     * When Gson builds an object this way, any key missing from the JSON leaves its String null
     * and time 0.
     */
    public GetPlayerInfo(){

    }

    public GetPlayerInfo(String name,
                         String headimg,
                         String user_id,
                         String state,
                         String mac_addr,
                         int time)
    {
        this.name = name;
        this.headimg = headimg;
        this.user_id = user_id;
        this.state = state;
        this.mac_addr = mac_addr;
        this.time = time;
    }
}
