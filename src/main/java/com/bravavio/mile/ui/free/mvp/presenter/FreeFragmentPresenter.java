/*
 * Connects the FreeFragmentContract view to FreeFragmentModel: getInDex passes its arguments
 * straight through and relays the callback outcome to the view. The model is created once in the
 * constructor and reused by every request.
 */
package com.bravavio.mile.ui.free.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.free.mvp.contract.FreeFragmentContract;
import com.bravavio.mile.ui.free.mvp.model.FreeFragmentModel;

import java.util.List;

public class FreeFragmentPresenter extends BasePresenter<FreeFragmentContract.View> implements FreeFragmentContract.Presenter{

    private FreeFragmentModel model;

    public FreeFragmentPresenter(FreeFragmentContract.View view) {
        super(view);
        model=new FreeFragmentModel();
    }
    @Override
    public void getInDex(String account, String page, String type, String version_time){
        model.getInDex(account, page, type, version_time, new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> responseData, String message) {
                // Each callback rechecks getView(), since it can be null by the time the
                // asynchronous response arrives; in that case the result is dropped.
                if (getView()!=null){
                  getView().getInDexSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                if (getView()!=null){
                    getView().onFail(error);
                }
            }
        });

    }
}
