/*
 * Defines the MVP roles for fetching a list of RoomTrophy records by account and mac_addr. The
 * model answers through an ApiCallBack, and the view only receives success.
 */
package com.bravavio.mile.ui.main.mvp.contract;

import com.bravavio.mile.games.net_result.RoomTrophy;
import com.bravavio.mile.network.ApiCallBack;

import java.util.List;

public interface FetChingRecordsContract {
    interface View {
        void ongetRecordsSuccess(List<RoomTrophy> list);
    }

    interface Model {
        void getRecords(String account, String mac_addr, ApiCallBack<List<RoomTrophy>> apiCallBack);
    }

    interface Presenter {
        void getRecords(String account, String mac_addr);
    }

}
