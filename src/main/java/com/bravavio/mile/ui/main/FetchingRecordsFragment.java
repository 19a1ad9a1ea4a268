/*
 * Shows a vertical list of RoomTrophy records for one machine address. newInstance stores the
 * address in the arguments. initView builds the presenter, the RecyclerView and an empty adapter,
 * then requests the records for the saved account. ongetRecordsSuccess replaces the adapter's data
 * with the result.
 */
package com.bravavio.mile.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.games.net_result.RoomTrophy;
import com.bravavio.mile.ui.main.adapter.FetRecordsAdapter;
import com.bravavio.mile.ui.main.mvp.contract.FetChingRecordsContract;
import com.bravavio.mile.ui.main.mvp.presenter.FetChingRecordsPresenter;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

public class FetchingRecordsFragment extends BaseFragmnet implements FetChingRecordsContract.View {
    private RecyclerView mRecyclerview;
    FetRecordsAdapter mAdapter;
    private FetChingRecordsPresenter mPresent;
    /**
     * The mac_addr goes into the arguments Bundle so it survives when the system recreates the
     * fragment.
     */
    public static FetchingRecordsFragment newInstance(String mac_addr) {
        Bundle args = new Bundle();
        args.putString("mac_addr", mac_addr);
        FetchingRecordsFragment fragment = new FetchingRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getMacAddr() {
        // Requires the fragment to have been created through newInstance; otherwise getArguments()
        // returns null and this throws.
        return getArguments().getString("mac_addr");
    }
    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_fetchingrecords;
    }

    @Override
    protected void initView() {
        // Created first because the request at the end of initView goes through it.
        mPresent = new FetChingRecordsPresenter(this);
        mRecyclerview = (RecyclerView)view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with null data so the list is empty until ongetRecordsSuccess supplies rows; the
        // adapter must exist before the request below can answer.
        mAdapter = new FetRecordsAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        Log.e("records_debug",UserSaveDate.getSaveDate().getDate("account")+"------------"+getMacAddr());
        // Records are requested once per initView, for the saved account and this fragment's
        // machine.
        mPresent.getRecords(UserSaveDate.getSaveDate().getDate("account"),getMacAddr());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void ongetRecordsSuccess(List<RoomTrophy> roomTrophies) {
        // setNewData replaces rather than appends, so a repeated request shows only the latest
        // result.
        mAdapter.setNewData(roomTrophies);
    }
}
