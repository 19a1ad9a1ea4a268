/*
 * Loads the details of one item for an account through WawaDetailsModel and hands the DataBean to
 * the view's WawaDetailsSuccess when getView() is not null.
 */
package com.bravavio.mile.ui.main.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.main.bean.WawaDetailsBean;
import com.bravavio.mile.ui.main.mvp.contract.WawaDetailsContract;
import com.bravavio.mile.ui.main.mvp.model.WawaDetailsModel;

public class WawaDetailsPresenter extends BasePresenter<WawaDetailsContract.View> implements WawaDetailsContract.Presenter {
    private WawaDetailsModel model = new WawaDetailsModel();

    public WawaDetailsPresenter(WawaDetailsContract.View view) {
        super(view);
    }

    @Override
    public void getWawaDetails(String account, String goodid) {
        model.getWawaDetails(account, goodid, new ApiCallBack<WawaDetailsBean.DataBean>() {
            @Override
            protected void onSuccess(WawaDetailsBean.DataBean responseData, String message) {
                if (getView() != null) {
                    getView().WawaDetailsSuccess(responseData);
                }

            }

            // A failure leads to no view call at all, so the view stays as it was and never
            // receives the error text.
            @Override
            protected void onFailure(String error) {

            }
        });

    }
}
