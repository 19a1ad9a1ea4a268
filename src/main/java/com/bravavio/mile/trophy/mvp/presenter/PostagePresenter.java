package com.bravavio.mile.trophy.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.trophy.mvp.contract.PostageContract;
import com.bravavio.mile.trophy.mvp.model.PostageModel;
import com.bravavio.mile.trophy.net_result.PostageBean;

public class PostagePresenter extends BasePresenter<PostageContract.View> implements PostageContract.Presenter{
    PostageModel model = new PostageModel();

    public PostagePresenter(PostageContract.View view) {
        super(view);
    }

    @Override
    public void onGetPostage(String account, String num) {
        // Each call builds a fresh callback. Results are dropped whenever getView() returns null
        // at the moment they arrive.
        model.onGetPostage(account, num, new ApiCallBack<PostageBean.DataBean>() {
            @Override
            protected void onSuccess(PostageBean.DataBean responseData, String message) {
                if (getView() != null){
                    getView().PostageSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null){
                    getView().onFail(error);
                }
            }
        });
    }


}
