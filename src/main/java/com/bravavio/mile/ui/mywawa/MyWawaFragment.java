/*
 * Shows the user's trophies in a paged, pull-to-refresh list under a profile header, lets the user
 * tick items, and opens the exchange or shipment screen with the ticked items. intPage is the page
 * the latest request asked for, and it decides whether a response replaces or extends the list.
 * save holds the ticked Trophy objects and is shared by click handling, launching and refresh.
 * initData uses the presenter and RecyclerView created in initView. A 1009 result from a launched
 * screen reloads page 1.
 */
package com.bravavio.mile.ui.mywawa;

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
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.trophy.Exchange.ExchangeActivity;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.trophy.shipments.ShipmentsActivity;
import com.bravavio.mile.ui.mydoll.adapter.MydollAdapter;
import com.bravavio.mile.ui.mydoll.mvp.contract.MydollContract;
import com.bravavio.mile.ui.mydoll.mvp.presenter.MydollPresenter;
import com.bravavio.mile.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

public class MyWawaFragment extends BaseFragmnet implements View.OnClickListener, MydollContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerview;
    private MydollAdapter mAdapter;
    private TextView mTvName;//昵称
    private TextView mTvNum;//总抓到次数
    private ImageView mIvAvator;
    private MydollPresenter mPresent;
    private SwipeRefreshLayout mSrFresh;
    /**
     * The value 1 means the next response replaces the list instead of being appended.
     */
    private int intPage = 1;
    /**
     * Ticked trophies in the order they were ticked; removal relies on Trophy's equals.
     */
    public List<Trophy> save = new ArrayList<Trophy>();
    /**
     * onClick sets the target class just before startActivity() reads it.
     */
    private Intent intent;

    public MyWawaFragment() {
        // Required empty public constructor
    }
    public static MyWawaFragment newInstance() {
        return new MyWawaFragment();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_mywawa;
    }

    @Override
    protected void initView() {
        // 控件绑定
        setTitle("我的娃娃");
        Log.i("accountToe", "Mywawa" +UserSaveDate.getSaveDate().getDate("account"));
        mPresent = new MydollPresenter(this);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        view.findViewById(R.id.exchange).setOnClickListener(this);
        view.findViewById(R.id.shipments).setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

    }
    @Override
    protected void initData() {
        // 数据处理
        mAdapter = new MydollAdapter(null);
        View headview = getLayoutInflater().inflate(R.layout.headview_mydoll, null);
        mIvAvator = (ImageView) headview.findViewById(R.id.icon);
        mTvName = (TextView) headview.findViewById(R.id.name);
        mTvNum = (TextView) headview.findViewById(R.id.num);
        mAdapter.addHeaderView(headview);
        mRecyclerview.setAdapter(mAdapter);
        // The first page is requested only after the header is attached and the adapter is set.
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),intPage+"");
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        Common.glideimage(mIvAvator, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));

    }

    @Override
    protected void initEvent() {
        // 控件点击事件处理
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.checkbox:
                        // The flag on the item itself is flipped first, and issave then reads that
                        // new value to keep save in step.
                        mAdapter.getItem(position).setIscheck(!mAdapter.getItem(position).ischeck());
                        issave(mAdapter.getItem(position));
                        // Every row is rebound so that each checkbox matches its item's flag.
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }
    /**
     * Adds the trophy when it is checked and removes it otherwise, so ticking and unticking the
     * same item leaves save as it was.
     */
    public void issave(Trophy data){
        if(data.ischeck()){
            save.add(data);
        }else{
            save.remove(data);
        }
    }

    public List<Trophy> getSave(){
        return save;
    }
    private void startActivity(){
        try{
            Log.i("ypz",String.valueOf(getSave()==null));
            // save is created as an ArrayList, so the cast holds; any exception from here on is
            // only logged, and no screen opens.
            ArrayList<? extends Parcelable> parcelables = (ArrayList<? extends Parcelable>) getSave();
            Log.i("ypz",String.valueOf(parcelables==null)+parcelables.size());
            intent.putParcelableArrayListExtra("data_ss", parcelables);
            Log.i("ypz",String.valueOf(intent));
            // Request code 1008 is sent, but onActivityResult checks only the result code.
            startActivityForResult(intent,1008);
        }catch (Exception e){
            Log.i("ypz","" + e.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.exchange:
            // 娃娃兑换
                Log.i("Mywawa","Exchang");
                // With nothing ticked, a toast is shown instead of launching either screen.
                if(getSave().size()==0){
                    Toast.makeText(getActivity(),"请选择你要操作的娃娃列表否则无法发货或者兑换",Toast.LENGTH_SHORT).show();
                }else{
                    intent= new Intent(getActivity(), ExchangeActivity.class);
                    startActivity();
                }

                break;
            // 娃娃发货
            case R.id.shipments:
                if(getSave().size()==0){
                    Toast.makeText(getActivity(),"请选择你要操作的娃娃列表否则无法发货或者兑换",Toast.LENGTH_SHORT).show();
                }else{
                    intent= new Intent(getActivity(), ShipmentsActivity.class);
                    startActivity();
                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        intPage =1;
        // removeAll with the list itself empties save; the new rows arrive unticked.
        save.removeAll(save);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),intPage+"");
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
        // The spinner stops at once, before the reload response arrives.
        mSrFresh.setRefreshing(false);
    }
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; if it fails, loading ends without retrying that
        // page.
        intPage ++;
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),intPage+"");

    }

    @Override
    public void ongetMydollSuccess(List<Trophy> mydollBeans) {
        // Rows arrive unticked, so the checkboxes match an empty save after a refresh.
        for (int i = 0; i <mydollBeans.size() ; i++) {
            mydollBeans.get(i).setIscheck(false);
        }
        if (!mydollBeans.isEmpty()) {
            // The header's catch count is read from the first item's sum field.
            mTvNum.setText("共抓到" + mydollBeans.get(0).getSum()+"次");
        }
        // Only appended pages end the load-more state; page 1 replaces the data. An empty page
        // past the first is the end of the list.
        if (intPage == 1){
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
        // A failed request ends load-more, so scrolling stops asking for pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1009 reloads page 1 and drops the selections; any other result leaves
        // the list as it is.
        if(resultCode==1009){
            intPage = 1;
            save.clear();
            mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"),intPage+"");
        }

    }
}
