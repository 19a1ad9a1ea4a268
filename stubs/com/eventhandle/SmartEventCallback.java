/*
 * Stand-in for the SmartPlayer SDK's com.eventhandle.SmartEventCallback (no registry serves it):
 * told of the player's events (msgId 0x1000001 started, 0x1000002 connecting, 0x1000003
 * connection failed, 0x1000004 connected, 0x1000005 disconnected, 0x1000006 closed, ...).
 */
package com.eventhandle;

public interface SmartEventCallback {

    void onCallback(int msgId, long param1, long param2, String param3, String param4, Object param5);
}
