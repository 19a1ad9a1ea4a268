/*
 * Bridges the people-info View to GamePeopleinfoModel: onGetGamePinfo starts the fetch, and the
 * anonymous ApiCallBack passes the list or error text to the view held by BasePresenter.
 */
package com.bravavio.mile.games.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.games.mvp.contract.GamePeopleinfoContract;
import com.bravavio.mile.games.mvp.model.GamePeopleinfoModel;
import com.bravavio.mile.games.net_result.GamePeopleinfoBean;
import com.bravavio.mile.network.ApiCallBack;

import java.util.List;

public class GamePeopleinfoPresenter extends BasePresenter<GamePeopleinfoContract.View>implements GamePeopleinfoContract.Presenter {
    /**
     * One model per presenter, created with it; it keeps no state, so repeated calls just start
     * separate requests.
     */
    GamePeopleinfoModel model=new GamePeopleinfoModel();

    public GamePeopleinfoPresenter(GamePeopleinfoContract.View view) {
        super(view);
    }

    @Override
    public void onGetGamePinfo(String account, String userid, String page) {
        model.onGetGamePinfo(account, userid, page, new ApiCallBack<List<GamePeopleinfoBean>>() {
            @Override
            protected void onSuccess(List<GamePeopleinfoBean> responseData, String message) {
                if (getView()!=null){
                    getView().ongetGamePinfoSuccess(responseData);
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
