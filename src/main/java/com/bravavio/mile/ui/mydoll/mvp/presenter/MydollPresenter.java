/*
 * Forwards a page request to its own MydollModel and relays the outcome to the attached view. On
 * failure the view first gets the message and then onGetMydollFail, in that order.
 */
package com.bravavio.mile.ui.mydoll.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.ui.mydoll.mvp.contract.MydollContract;
import com.bravavio.mile.ui.mydoll.mvp.model.MydollModel;

import java.util.List;

public class MydollPresenter extends BasePresenter<MydollContract.View> implements MydollContract.Presenter {

    private MydollModel model = new MydollModel();

    public MydollPresenter(MydollContract.View view) {
        super(view);
    }

    @Override
    public void getMydoll(String account, String pagenum) {
        model.getMydoll(account, pagenum, new ApiCallBack<List<Trophy>>() {

            @Override
            protected void onSuccess(List<Trophy> responseData, String message) {
                // The response can arrive after the view is gone, so the null check skips the
                // update when no view is attached.
                if (getView() != null){
                    getView().ongetMydollSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null){
                    getView().onFail(error);
                    getView().onGetMydollFail();
                }
            }
        });

    }
}
