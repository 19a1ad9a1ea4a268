/*
 * Callbacks for events inside a game room: start, an int result, room updates, barrage, player
 * info and an OtherSuccess message.
 */
package appUtil;

import quasalio.GetPlayerInfo;
import quasalio.OtherSuccess;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;

/**
 * 游戏房间内的回调
 */
public interface GameListener {

    void start();

    void result(int result);

    void updateRoom(UpdateRoomInfo updateRoomInfo);

    void barrage(RoomBarrage roomBarrage);

    void getPlayerInfo(GetPlayerInfo getPlayerInfo);

    void getOtherSuccess(OtherSuccess otherSuccess);
}
