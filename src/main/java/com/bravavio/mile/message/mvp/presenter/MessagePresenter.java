/*
 * Carries out the three message requests by handing them to its own MessageModel, each with an
 * ApiCallBack that forwards the result to the attached view. Each callback touches the view only
 * when getView() returns non-null, so a response that arrives with no view attached is dropped.
 * All three requests send their failures to the same View.onFail, which leaves the view to work
 * out what to do from its own state.
 */
package com.bravavio.mile.message.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.message.bean.MessageBean;
import com.bravavio.mile.message.mvp.contract.MessageContract;
import com.bravavio.mile.message.mvp.model.MessageModel;
import com.bravavio.mile.network.ApiCallBack;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    private MessageModel model;

    public MessagePresenter(MessageContract.View view) {
        super(view);
        // Each presenter creates its own model instance in the constructor.
        model = new MessageModel();
    }

    @Override
    public void getMsgList(String account, String page) {
        model.getMsgList(account, page, new ApiCallBack<List<MessageBean>>() {
            @Override
            protected void onSuccess(List<MessageBean> responseData, String message) {
                if (getView() != null) {
                    // The list is passed on as received, even when null or empty; MessageActivity
                    // treats that case as having no more pages.
                    getView().ongetMsgListSuccess(responseData);
                }

            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null) {
                    // List failures share this handler with the update and delete failures.
                    getView().onFail(error);
                }


            }
        });

    }

    @Override
    public void updateMsgStatus(String account, String msgid) {
        model.updateMsgStatus(account, msgid, new ApiCallBack() {
            @Override
            protected void onSuccess(Object responseData, String message) {
                if (getView() != null) {
                    // The update and delete callbacks ignore responseData and forward only the
                    // server's message string.
                    getView().onupdateMsgStatus(message);
                }

            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null) {
                    getView().onFail(error);
                }

            }
        });

    }

    @Override
    public void deleteMsg(String account, String msgid) {
        model.deleteMsg(account, msgid, new ApiCallBack() {
            @Override
            protected void onSuccess(Object responseData, String message) {
                if (getView() != null) {
                    getView().deleteMsg(message);
                }

            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null) {
                    getView().onFail(error);
                }

            }
        });

    }
}
