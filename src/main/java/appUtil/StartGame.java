/*
 * Immutable pair of ints, type and time, fixed at construction and read through getters.
 */
package appUtil;

/**
 * 游戏开始事件: type 为操作类型, time 为本局可用时间(秒)
 */
public class StartGame {
    private int type;
    private int time;

    public StartGame(int type, int time) {
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }
}
