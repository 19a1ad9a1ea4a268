/*
 * Asks the model for the room trophy records of an account and machine address and forwards a
 * successful list to the view's ongetRecordsSuccess, skipping that call when getView() returns
 * null. A failure goes only to the log, so the view gets no callback in that case.
 */
package com.bravavio.mile.ui.main.mvp.presenter;

import android.util.Log;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.games.net_result.RoomTrophy;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.main.mvp.contract.FetChingRecordsContract;
import com.bravavio.mile.ui.main.mvp.model.FetChingRecordsModel;

import java.util.List;

/**
 * 抓娃娃记录的Presenter
 */

public class FetChingRecordsPresenter extends BasePresenter<FetChingRecordsContract.View> implements FetChingRecordsContract.Presenter {
    /**
     * Created with the presenter; the model keeps no fields of its own, so repeated getRecords
     * calls share it.
     */
    private FetChingRecordsModel model = new FetChingRecordsModel();

    public FetChingRecordsPresenter(FetChingRecordsContract.View view) {
        super(view);
    }

    @Override
    public void getRecords(String account, String mac_addr) {
        model.getRecords(account, mac_addr, new ApiCallBack<List<RoomTrophy>>() {
            @Override
            protected void onSuccess(List<RoomTrophy> responseData, String message) {
                if (getView() != null) {
                    getView().ongetRecordsSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                Log.e("colin", error);
            }
        });
    }
}
