/*
 * Links the ranking view to RankingChildModel by turning each request into a model call. Its
 * callback forwards either the list or an error string to the view.
 */
package com.bravavio.mile.ui.ranking.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;
import com.bravavio.mile.ui.ranking.mvp.contract.RankingChildContract;
import com.bravavio.mile.ui.ranking.mvp.model.RankingChildModel;

import java.util.List;

public class RankingChildPresenter extends BasePresenter<RankingChildContract.View>implements RankingChildContract.Presenter {
    /**
     * Each presenter owns its own model instance; the model holds no state, so nothing is shared
     * between screens.
     */
    private RankingChildModel model = new RankingChildModel();
    public RankingChildPresenter(RankingChildContract.View view) {
        super(view);
    }

    @Override
    public void getRanking(String account, String type) {
        model.getRanking(account, type, new ApiCallBack<List<RankingChildBean>>() {

            @Override
            protected void onSuccess(List<RankingChildBean> responseData, String message) {
                // The reply arrives asynchronously, so the view may be gone by then; both
                // callbacks skip delivery when getView() returns null.
                if (getView() != null) {
                    getView().ongetRankingSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                // Errors reach the view only as a string, and the view is not told which request
                // failed.
                if (getView() != null) {
                    getView().onFail(error);
                }

            }
        });
    }
}
