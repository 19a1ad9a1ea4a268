/*
 * Plain data holder for a game subscription: mac_id is fixed at construction, while type and side
 * can be changed through setters.
 */
package appUtil;

public class PlayGameSubscribe {
    private String mac_id;
    private int type,side;

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public PlayGameSubscribe(String mac_id,int type,int side){
        this.mac_id=mac_id;
        this.type=type;
        this.side = side;
    }

    public String getMac_id() {
        return mac_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
