/*
 * Requests a Duiba result for an account through DuibaModel and hands the returned string to the
 * view; the model is created once with the presenter and reused for every request.
 */
package com.bravavio.mile.main.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.main.mvp.contract.DuibaContract;
import com.bravavio.mile.main.mvp.model.DuibaModel;
import com.bravavio.mile.network.ApiCallBack;

public class DuibaPresenter extends BasePresenter<DuibaContract.View> implements DuibaContract.Presenter {
    private DuibaModel model;

    public DuibaPresenter(DuibaContract.View view) {
        super(view);
        model = new DuibaModel();
    }

    @Override
    public void getDuiba(String account) {
        model.getDuiba(account,new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String responseData, String message) {
                // Only the response body reaches the view; the message argument is not used.
                getView().getDuibaSuccess(responseData);
            }

            @Override
            protected void onFailure(String error) {
                
            }
        });
    }
}
