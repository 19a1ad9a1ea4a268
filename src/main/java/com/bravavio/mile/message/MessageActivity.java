/*
 * Shows the saved account's messages in a paged list that supports pull-to-refresh, load-more, tap
 * to open, long-press to delete one message and a button that clears all of them. Every request
 * goes through MessagePresenter, using the account read from UserSaveDate under "account". Results
 * come back through the MessageContract.View callbacks. The page counter intPage is shared state:
 * load-more raises it, refresh sets it back to 1, and the success and failure callbacks read it to
 * choose between replacing and appending, or between showing an empty view and ending load-more.
 * initData uses mRecycler and mPresent, so it depends on initView having assigned them first.
 */
package com.bravavio.mile.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.message.adapter.MessageAdapter;
import com.bravavio.mile.message.bean.MessageBean;
import com.bravavio.mile.message.mvp.contract.MessageContract;
import com.bravavio.mile.message.mvp.presenter.MessagePresenter;
import com.bravavio.mile.ui.my.MsgContentActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.OrderItemMessage.OrderItemActivity;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private RecyclerView mRecycler;
    private SwipeRefreshLayout mSrFresh;


    private MessageAdapter mAdapter;
    private MessagePresenter mPresent;
    /**
     * The layout's tv_click view, relabelled in initView as the clear-all button.
     */
    private TextView mTvDelete;
    /**
     * The last page requested, starting at 1; for example, after two load-more triggers it is 3.
     */
    private int intPage = 1;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setTitle("消息");
        mPresent = new MessagePresenter(this);
        mTvDelete = (TextView) findViewById(R.id.tv_click);
        mTvDelete.setText("清空");
        mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
        mRecycler = (RecyclerView) findViewById(R.id.recycleView);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mTvDelete.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The adapter starts with no data, and the first page arrives through ongetMsgListSuccess,
        // which replaces the list because intPage is still 1.
        mAdapter = new MessageAdapter(null);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mSrFresh.setOnRefreshListener(this);
        mPresent.getMsgList(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
    }

    @Override
    protected void initEvent() {
        //监听点击事件
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The message is marked read on the server and also locally with state "1", so
                // MessageAdapter hides the unread marker at once without waiting for the response.
                mPresent.updateMsgStatus(UserSaveDate.getSaveDate().getDate("account"), mAdapter.getItem(position).getMsg_id() + "");
                mAdapter.getItem(position).setState("1");
                mAdapter.notifyDataSetChanged();
                Intent intent = null;
                // Type 2 messages open the order screen with their ord_id; every other type opens
                // the generic content screen, and the time is passed as a string.
                if (2 == mAdapter.getItem(position).getType()) {
                    intent = new Intent(MessageActivity.this, OrderItemActivity.class);
                    intent.putExtra("orderId", mAdapter.getItem(position).getOrd_id());
                } else {
                    intent = new Intent(MessageActivity.this, MsgContentActivity.class);
                    intent.putExtra("title", mAdapter.getItem(position).getTitle());
                    intent.putExtra("content", mAdapter.getItem(position).getContent());
                    intent.putExtra("team", mAdapter.getItem(position).getMsg_from());
                    intent.putExtra("time", mAdapter.getItem(position).getTime() + "");
                }

                startActivity(intent);


            }

        });
        //长按事件
        mRecycler.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // The position is passed along so the dialog can remove that row after it sends
                // the delete request.
                showdelDialog(mAdapter.getItem(position).getMsg_id() + "", position);

            }
        });


    }

    /**
     * 获取消息列表成功
     */
    @Override
    public void ongetMsgListSuccess(List<MessageBean> messageBeans) {

        if (messageBeans != null && messageBeans.size() > 0) {
            // Page 1 (first load or refresh) replaces the list; a later page is added after it.
            if (intPage == 1) {
                mAdapter.setNewData(messageBeans);
            } else {
                mAdapter.addData(messageBeans);
            }

        } else {
            // An empty or missing page means there are no more pages.
            mAdapter.loadMoreEnd();
            return;
        }
        // Called after a page with messages, so the adapter accepts the next load-more trigger.
        mAdapter.loadMoreComplete();

    }

    /**
     * 更改消息状态
     */
    @Override
    public void onupdateMsgStatus(String msg) {
        showToast(msg);

    }


    /**
     * 删除消息成功
     */
    @Override
    public void deleteMsg(String msg) {
        // The row was already removed locally by showdelDialog, or the list was cleared by
        // onClick, so this only redraws it.
        mAdapter.notifyDataSetChanged();
        showToast(msg);

    }

    /**
     * 失败
     */
    @Override
    public void onFail(String error) {
        // Failures from all three presenter requests arrive here, including a failed read-status
        // update or a failed delete. The outcome depends only on intPage: past page 1 it ends
        // load-more, and on page 1 it shows the empty layout.
        if (intPage != 1) {
            mAdapter.loadMoreEnd();

        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
            mAdapter.setEmptyView(view);
        }


    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // For example, the first pull-up from page 1 requests "2".
        intPage = intPage + 1;
        mPresent.getMsgList(UserSaveDate.getSaveDate().getDate("account"), intPage + "");

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Waits 1500 ms before reloading; the spinner is turned off right after the request is
        // sent, not when the response arrives.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 1 makes ongetMsgListSuccess replace the list rather than append to
                // it.
                intPage = 1;
                mPresent.getMsgList(UserSaveDate.getSaveDate().getDate("account"), intPage + "");

                mSrFresh.setRefreshing(false);
            }
        }, 1500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_click:
                // The message id "0" is sent for clear-all, and the list is emptied locally at
                // once without waiting for the server result.
                mPresent.deleteMsg(UserSaveDate.getSaveDate().getDate("account"), "0");
                mAdapter.setNewData(null);
                mAdapter.notifyDataSetChanged();

                break;

        }
    }


    private void showdelDialog(final String msgid, final int position) {
        // Calling show() first creates the dialog's views, which lets findViewById on the next
        // line find tv_delete.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_deletemsg).show();
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPresent.deleteMsg(UserSaveDate.getSaveDate().getDate("account"), msgid);
                // Removes the row at the position captured when the dialog was opened.
                mAdapter.remove(position);

            }
        });
    }
}
