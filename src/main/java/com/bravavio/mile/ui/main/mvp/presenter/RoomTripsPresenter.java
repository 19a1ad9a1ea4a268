/*
 * Requests the room trophies for an account and machine address through RoomTripsModel and passes
 * the result to the view's getRoomSuccess, or the error text to onFailure, skipping either call
 * when getView() returns null.
 */
package com.bravavio.mile.ui.main.mvp.presenter;

import android.util.Log;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.games.net_result.RommTrophies;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.main.mvp.contract.RoomTrips;
import com.bravavio.mile.ui.main.mvp.model.RoomTripsModel;

public class RoomTripsPresenter extends BasePresenter<RoomTrips.View> implements RoomTrips.Presenter {
    RoomTripsModel model = new RoomTripsModel();

    public RoomTripsPresenter(RoomTrips.View view) {
        super(view);
    }

    @Override
    public void getPresenterTrips(String account, String mac_addr) {
        model.getRoomTrips(account, mac_addr, new ApiCallBack<RommTrophies>() {
            @Override
            protected void onSuccess(RommTrophies responseData, String message) {
                // This log line runs before the null check, so it is written even when no view is
                // there to receive the result.
                Log.i("ab", "acb");
                if (getView() != null) {
                    getView().getRoomSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null) {
                    getView().onFailure(error);
                }
            }
        });
    }
}
