/*
 * Immutable event holding a barrage's type, text and mac_id, all set once in the constructor.
 */
package appUtil;

/**
 * 发送房间弹幕事件: 由 ScoketServer 转成 roomBarrage 发出
 */
public class SendBarrage {
    private int type;
    private String barrage;
    private String mac_id;

    public SendBarrage(int type, String barrage, String mac_id) {
        this.type = type;
        this.barrage = barrage;
        this.mac_id = mac_id;
    }

    public int getType() {
        return type;
    }

    public String getBarrage() {
        return barrage;
    }

    public String getMac_id() {
        return mac_id;
    }
}
