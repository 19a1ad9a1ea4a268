/*
 * Carries a user count kept as a String and a list of head image strings, mapped by Gson to
 * usersCount and headImgs.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateRoomInfo {
    @SerializedName("usersCount")
    private String usersCount;
    @SerializedName("headImgs")
    private List<String> headImgs;

    /**
     * The list reference is stored as given, so a caller's later changes show through getHeadImgs.
     */
    public UpdateRoomInfo(String usersCount, List<String> headImgs) {
        this.usersCount = usersCount;
        this.headImgs = headImgs;
    }

    public String getUsersCount() {
        return usersCount;
    }

    public List<String> getHeadImgs() {
        return headImgs;
    }
}
