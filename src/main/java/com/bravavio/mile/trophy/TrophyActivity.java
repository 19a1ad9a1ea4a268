/*
 * Lists the user's caught prizes in a paged RecyclerView. A header shows the avatar, name and
 * total catch count. Items can be ticked for exchange or shipping. MydollPresenter fetches one
 * page for the stored account, and ongetMydollSuccess handles the result: page 1 replaces the
 * list, later pages append or end the paging. Ticked items are kept in the static list save, which
 * is cleared on refresh, on a 1009 result and in onDestroy. The exchange and shipping screens
 * receive save as the Parcelable list extra "data_ss", with request code 1008.
 */
package com.bravavio.mile.trophy;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.trophy.Exchange.ExchangeActivity;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.trophy.shipments.ShipmentsActivity;
import com.bravavio.mile.ui.mydoll.adapter.MydollAdapter;
import com.bravavio.mile.ui.mydoll.mvp.contract.MydollContract;
import com.bravavio.mile.ui.mydoll.mvp.presenter.MydollPresenter;
import com.bravavio.mile.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

public class TrophyActivity extends BaseActivity implements View.OnClickListener, MydollContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private MydollPresenter mPresent;
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private MydollAdapter mAdapter;
    /**
     * One-based page index, sent as a string; 1 replaces the list and higher values append to it.
     */
    private int intPage=1;
    private Intent intent;
    /**
     * Static, so it outlives this instance unless cleared; onRefresh, onActivityResult and
     * onDestroy each empty it.
     */
    public static  List<Trophy> save = new ArrayList<>();


    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mywawa;
    }
    private TextView mTvName, mTvNum;
    private ImageView mIvAvator;
    @Override
    protected void initView() {
        setTitle("我的娃娃");
        mPresent=new MydollPresenter(this);
        mRecyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        mSrFresh=(SwipeRefreshLayout)findViewById(R.id.sr_fresh);
        findViewById(R.id.exchange).setOnClickListener(this);
        findViewById(R.id.shipments).setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Starts with no data; the list fills once the first page arrives.
        mAdapter=new MydollAdapter(null);
        View headview= getLayoutInflater().inflate(R.layout.headview_mydoll,null);
        mIvAvator=(ImageView)headview.findViewById(R.id.icon);
        mTvName=(TextView)headview.findViewById(R.id.name);
        mTvNum=(TextView)headview.findViewById(R.id.num);
        mAdapter.addHeaderView(headview);
        mRecyclerview.setAdapter(mAdapter);
        // The first request is for page 1 of the account saved in UserSaveDate.
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),""+intPage);
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);

        Common.glideimage(mIvAvator,UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));




    }

    @Override
    protected void initEvent() {
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips the item's tick, updates save to match, then redraws every row so
                        // the checkbox shows the new state.
                        mAdapter.getItem(position).setIscheck(!mAdapter.getItem(position).ischeck());
                        issave(mAdapter.getItem(position));
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    @Override
    public void ongetMydollSuccess(List<Trophy> mydollBeans) {
        // Each fetched item starts unticked, so reloaded rows never show a tick that save no
        // longer holds.
        for (int i = 0; i <mydollBeans.size() ; i++) {
            mydollBeans.get(i).setIscheck(false);
        }
        // The total comes from the first item; an empty page leaves the old text.
        if (!mydollBeans.isEmpty()) {
            mTvNum.setText("共抓到"+mydollBeans.get(0).getSum()+"次");
        }

        // An empty page past the first is the end of the list.
        if (intPage==1){
            // Page 1 replaces the data even when it is empty, e.g. after a refresh with no prizes.
            mAdapter.setNewData(mydollBeans);
        }else if (mydollBeans.isEmpty()) {
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.addData(mydollBeans);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFail(String error) {
        showToast(error);
    }

    @Override
    public void onGetMydollFail() {
        // A failed page ends load-more, so the adapter asks for no further pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        intPage=1;
        // Removing the list from itself empties it, as clear() does.
        save.removeAll(save);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),""+intPage);
        // The spinner is hidden right after the request is sent, not when the data arrives.
        mSrFresh.setRefreshing(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // Page numbers go up by one per request; after pages 1 and 2 the next call asks for "3".
        intPage++;
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),""+intPage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange:
                // Both buttons need at least one ticked item; with none, a toast is shown and no
                // screen opens.
                if (getSave().size()==0){
                    Toast.makeText(this,"请选择你要操作的娃娃列表否则无法发货或者兑换",Toast.LENGTH_SHORT).show();
                }else {
                    intent = new Intent(this, ExchangeActivity.class);
                    startActivity();
                }
                break;
            case R.id.shipments:
                if (getSave().size()==0){
                    Toast.makeText(this,"请选择你要操作的娃娃列表否则无法发货或者兑换",Toast.LENGTH_SHORT).show();
                }else {
                    intent = new Intent(this, ShipmentsActivity.class);
                    startActivity();
                }

                break;
        }
    }

    public void issave(Trophy data) {
        if (data.ischeck()){
            // A tick adds the item and an untick removes it by equals(), so save follows the
            // checkbox state.
            save.add(data);
        }else {
            save.remove(data);
        }
    }

    public List<Trophy> getSave() {
        return save;
    }

    private void startActivity() {
        try {
            Log.i("ypz", String.valueOf(getSave()==null));
            // The cast works because save is created as an ArrayList. The element type is
            // unchecked, so the items are taken as Parcelable. Any exception is only logged, and
            // no screen opens.
            ArrayList<? extends Parcelable> parcelables= (ArrayList<? extends Parcelable>) getSave();
            Log.i("ypz", String.valueOf(parcelables==null)+parcelables.size());
            intent.putParcelableArrayListExtra("data_ss",parcelables);
            Log.i("ypz", String.valueOf(intent));
            // onActivityResult checks only resultCode 1009, not this request code.
            startActivityForResult(intent,1008);
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1009 clears the ticks and reloads from page 1, so rows handled on the other
        // screen are fetched fresh.
        if (resultCode==1009){
            intPage=1;
            save.clear();
            mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),""+intPage);}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static list keeps old ticks from carrying into the next instance.
        save.clear();
    }
}
