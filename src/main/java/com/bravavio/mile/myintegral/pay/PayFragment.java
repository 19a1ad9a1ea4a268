/*
 * Shows the list PayPresenter fetches for the saved account. onStart asks the presenter for data,
 * and the presenter's callback later calls showData, which replaces the RecyclerView's adapter
 * with a new one. getData uses Mosby's getPresenter(), which holds the instance Mosby obtained
 * from createPresenter when the view was created.
 */
package com.bravavio.mile.myintegral.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.bravavio.mile.R;
import com.bravavio.mile.myintegral.net_result.PayData;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

public class PayFragment extends MvpFragment<PayView,PayPresenter> implements PayView {
    private RecyclerView recyclerView;
    private PayRecyclerAdapter recyclerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.base_fragment,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,getContext(), LinearLayout.VERTICAL,true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, so each return to the fragment refetches the list.
        getData();
    }

    public void getData(){
        // The saved value under the key "account" is sent as the query parameter.
        getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    public void showData(List<PayData> datas) {
        // recyclerView must already have been set in onCreateView, because this line installs a
        // new adapter built over the new list.
        recyclerAdapter = new PayRecyclerAdapter(datas,getContext());
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public PayPresenter createPresenter() {
        // Returns a new instance on each call, with no cached field as in GetFragment. Mosby keeps
        // the one it receives.
        return new PayPresenter();
    }
}
