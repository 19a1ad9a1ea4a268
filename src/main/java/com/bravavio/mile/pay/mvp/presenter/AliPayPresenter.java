/*
 * Turns view requests into model calls and reports back. Each method gives the model an
 * ApiCallBack whose onSuccess forwards the response string to the matching view method, while its
 * onFailure does nothing.
 */
package com.bravavio.mile.pay.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.pay.mvp.contract.AliPayContract;
import com.bravavio.mile.pay.mvp.model.AliPayModel;

public class AliPayPresenter extends BasePresenter<AliPayContract.View> implements AliPayContract.Presenter {
    /**
     * Each presenter creates and owns its own model.
     */
    private AliPayModel model = new AliPayModel();
    public AliPayPresenter(AliPayContract.View view) {
        super(view);
    }

    @Override
    public void getApiPay(String account, String item_id) {
        model.getApiPay(account, item_id, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String responseData, String message) {
                // getView can return null, as this check shows, so a reply that arrives after the
                // view is gone is dropped.
                if(getView() != null){
                    getView().ApiPaySuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {

            }
        });
    }

    @Override
    public void getApiOncePay(String account, String mac_id) {
        model.getApiOncePay(account, mac_id, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String responseData, String message) {
                if(getView() != null){
                    getView().ApiOncePaySuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {

            }
        });
    }
}
