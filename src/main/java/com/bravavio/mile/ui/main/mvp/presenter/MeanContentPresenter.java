/*
 * Loads one page of rooms for a classid through MeanContentModel and reports back to the view: the
 * list goes to ongetClassIfcationSuccess and a failure to onFail, which carries no error text.
 * Both calls are skipped when getView() returns null.
 */
package com.bravavio.mile.ui.main.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.mvp.contract.MeanContentContract;
import com.bravavio.mile.ui.main.mvp.model.MeanContentModel;

import java.util.List;

public class MeanContentPresenter extends BasePresenter<MeanContentContract.View> implements MeanContentContract.Presenter {
    private MeanContentModel model = new MeanContentModel();

    public MeanContentPresenter(MeanContentContract.View view) {
        super(view);
    }

    @Override
    public void getClassIfcationList(String account, String page, String classid, String version_time) {
        // Each call starts an independent request; nothing here tracks page order, so replies for
        // different pages reach the view in whatever order they arrive.
        model.getClassIfcationList(account, page, classid, version_time, new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> responseData, String message) {
                if (getView() != null) {
                    getView().ongetClassIfcationSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null) {
                    getView().onFail();
                }
            }
        });
    }
}
