/*
 * A Gson model whose single field maps the JSON key getPlayerInfo onto a GetPlayerInfo, and which
 * is null when that key is missing.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

/**
 * get_player_info 的内容: 当前玩家信息包在 getPlayerInfo 里
 */
public class GetPlayerMessage {
    @SerializedName("getPlayerInfo")
    private GetPlayerInfo getPlayerInfo;

    public GetPlayerInfo getGetPlayerInfo() {
        return getPlayerInfo;
    }
}
