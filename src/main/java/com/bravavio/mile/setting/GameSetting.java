/*
 * Event value with a setting type code and its on/off state; SettingActivity posts one on EventBus
 * each time the video or vibration switch changes.
 */
package com.bravavio.mile.setting;

public class GameSetting {
    /**
     * 2-开启游戏录像
     * 3-开启震动效果
     */
    private int type;
    private boolean isOpen;
    private float value;

    public GameSetting(int type, boolean isOpen) {
        this.type = type;
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return isOpen;
    }

}
