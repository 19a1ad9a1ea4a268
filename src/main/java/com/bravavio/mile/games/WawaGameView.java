/*
 * Callbacks the game presenter uses to hand parsed trophy, machine and video proof replies to the
 * screen; each receives a body that came with errcode 0.
 */
package com.bravavio.mile.games;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.games.net_result.GetRoomTrophies;
import com.bravavio.mile.games.net_result.GetVideoProofBean;
import com.bravavio.mile.games.net_result.GetmacBymacid;

public interface WawaGameView extends MvpView {

    void showTrophies(GetRoomTrophies trophies);

    void showMacBymacid(GetmacBymacid getmac);

    void onGetVideoproofSuccess(GetVideoProofBean getVideo);


}
