/*
 * Requests the game H5 URL for an account and macid through GetGameH5UrlModel and passes the URL
 * string or the error text to the attached view.
 */
package com.bravavio.mile.games.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.games.mvp.contract.GetGameH5UrlContract;
import com.bravavio.mile.games.mvp.model.GetGameH5UrlModel;
import com.bravavio.mile.network.ApiCallBack;

public class GetGameH5UrlPresenter extends BasePresenter<GetGameH5UrlContract.View> implements GetGameH5UrlContract.Presenter {

    /**
     * Created with the presenter and used for every request it makes.
     */
    private GetGameH5UrlModel model=new GetGameH5UrlModel();

    public GetGameH5UrlPresenter(GetGameH5UrlContract.View view) {
        super(view);
    }

    @Override
    public void getGameH5Url(String account, String macid) {
        // Success and failure are forwarded only when a view is still attached.
        model.getGameH5Url(account, macid, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String responseData, String message) {
                if (getView()!=null){
                    getView().onGameH5urlSuccess(responseData);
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
