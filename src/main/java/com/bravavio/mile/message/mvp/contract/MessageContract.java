/*
 * Defines the message screen's roles: the Presenter takes the account plus a page number or
 * message id as strings, the Model runs each request with an ApiCallBack, and the View receives
 * the results.
 */
package com.bravavio.mile.message.mvp.contract;

import com.bravavio.mile.message.bean.MessageBean;
import com.bravavio.mile.network.ApiCallBack;

import java.util.List;

public interface MessageContract {
    interface Presenter {
        void getMsgList(String account, String page);

        void updateMsgStatus(String account, String msgid);

        /**
         * MessageActivity passes "0" as the msgid to clear all messages.
         */
        void deleteMsg(String account, String msgid);
    }

    interface View {
        void ongetMsgListSuccess(List<MessageBean> messageBeans);

        void onupdateMsgStatus(String msg);

        void deleteMsg(String msg);

        void onFail(String error);
    }

    interface Model {
        void getMsgList(String account, String page, ApiCallBack<List<MessageBean>> callBack);

        void updateMsgStatus(String account, String msgid, ApiCallBack callBack);

        void deleteMsg(String account, String msgid, ApiCallBack callBack);
    }
}
