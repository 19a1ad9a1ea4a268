/*
 * Sends an appeal for a game record through GameRecordContentModel and reports the success message
 * or an error back to the attached view.
 */
package com.bravavio.mile.games.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.games.mvp.contract.GameRecordContentContract;
import com.bravavio.mile.games.mvp.model.GameRecordContentModel;
import com.bravavio.mile.network.ApiCallBack;

public class GameRecordContentPresenter extends BasePresenter<GameRecordContentContract.View>implements GameRecordContentContract.Presenter {

    private GameRecordContentModel model=new GameRecordContentModel();
    public GameRecordContentPresenter(GameRecordContentContract.View view) {
        super(view);
    }

    @Override
    public void appealDoll(String account, String record_id, String type) {
        // The callback is raw, so responseData is an Object and is ignored; the view is handed the
        // message string instead.
        model.appealDoll(account, record_id, type, new ApiCallBack() {
            @Override
            protected void onSuccess(Object responseData, String message) {
                if (getView()!=null){
                    getView().onappealDollSuccess(message);
                }
            }

            @Override
            protected void onFailure(String error) {
                // Skipped when getView() is null, so a result that arrives late reaches no one.
                if (getView()!=null){
                    getView().onFail(error);
                }
            }
        });
    }
}
