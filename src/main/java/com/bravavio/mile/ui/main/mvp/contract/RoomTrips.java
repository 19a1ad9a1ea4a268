/*
 * Defines the MVP roles for loading a room's RommTrophies by account and mac_addr. The model
 * reports through an ApiCallBack, and the view gets success or a failure message.
 */
package com.bravavio.mile.ui.main.mvp.contract;

import com.bravavio.mile.games.net_result.RommTrophies;
import com.bravavio.mile.network.ApiCallBack;

public interface RoomTrips {
    interface View {


       void getRoomSuccess(RommTrophies rommTrophies);
        void onFailure(String msg);
    }

    interface Model {
        void getRoomTrips(String account, String mac_addr, ApiCallBack<RommTrophies> apiCallBack);
    }

    interface Presenter {
        void getPresenterTrips(String account,String mac_addr);
    }
}
