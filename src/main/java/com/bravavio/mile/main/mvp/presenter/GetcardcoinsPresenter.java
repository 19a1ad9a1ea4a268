/*
 * Asks GetcardcoinsModel to fetch card coins for an account and a card type, then passes the
 * Boolean outcome to the view; one model instance lives as long as the presenter.
 */
package com.bravavio.mile.main.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.main.mvp.contract.GetcardcoinsContract;
import com.bravavio.mile.main.mvp.model.GetcardcoinsModel;
import com.bravavio.mile.network.ApiCallBack;

public class GetcardcoinsPresenter extends BasePresenter<GetcardcoinsContract.View> implements GetcardcoinsContract.Presenter {
    private GetcardcoinsModel model;

    public GetcardcoinsPresenter(GetcardcoinsContract.View view) {
        super(view);
        model = new GetcardcoinsModel();
    }

    @Override
    public void Getcardconis(String account,String type) {
        model.Getcardconis(account,type, new ApiCallBack<Boolean>() {
            @Override
            protected void onSuccess(Boolean responseData, String message) {
                // The Boolean is forwarded unchanged, and the accompanying message is not used.
                getView().GetcardconisSuccess(responseData);
            }

            @Override
            protected void onFailure(String error) {

            }
        });
    }
}
