/*
 * Loads one page of game records through GameRecordModel and, on the main thread the model
 * delivers on, passes the list or error text to the view if one is still held.
 */
package com.bravavio.mile.games.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.games.mvp.contract.GameRecordContract;
import com.bravavio.mile.games.mvp.model.GameRecordModel;
import com.bravavio.mile.games.net_result.GameRecordBean;
import com.bravavio.mile.network.ApiCallBack;

import java.util.List;

public class GameRecordPresenter extends BasePresenter<GameRecordContract.View> implements GameRecordContract.Presenter{

    private GameRecordModel model=new GameRecordModel();

    public GameRecordPresenter(GameRecordContract.View view) {
        super(view);
    }

    @Override
    public void getGameRecord(String account, String page) {
        // Each call starts an independent request; calling twice for the same page gives two
        // deliveries to the view, in whatever order they finish.
        model.getGameRecord(account, page, new ApiCallBack<List<GameRecordBean>>() {
            @Override
            protected void onSuccess(List<GameRecordBean> responseData, String message) {
                if (getView()!=null){
                    getView().onGameRecordSuccess(responseData);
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
