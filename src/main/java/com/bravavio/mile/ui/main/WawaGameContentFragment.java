/*
 * Shows one product's name, message and detail images, loaded from the server once the views are
 * bound. newInstance packs the arguments into a Bundle. initView finds the views and creates a
 * WawaDetailsPresenter with this fragment as its view. It then asks the presenter for details
 * using the saved account and the "goodid" argument. The presenter answers through
 * WawaDetailsSuccess, which fills the text views and sets the image list adapter.
 */
package com.bravavio.mile.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.ui.main.adapter.WawaDetailsImgAdapter;
import com.bravavio.mile.ui.main.bean.WawaDetailsBean;
import com.bravavio.mile.ui.main.mvp.contract.WawaDetailsContract;
import com.bravavio.mile.ui.main.mvp.presenter.WawaDetailsPresenter;
import com.bravavio.mile.user.UserSaveDate;

public class WawaGameContentFragment extends BaseFragmnet implements WawaDetailsContract.View {

    private RecyclerView Rc_Detailimg;
    private WawaDetailsImgAdapter imgAdapter;
    private TextView mIvmsg;
    private TextView mTvHeight;
    private TextView mTvName;
    private WawaDetailsPresenter presenter;
    /**
     * Stores the three values under the keys "imageurl", "name" and "goodid"; initView reads
     * "goodid".
     */
    public static WawaGameContentFragment newInstance(String imageUrl, String Name, String good_id) {
        Bundle args = new Bundle();
        args.putString("imageurl", imageUrl);
        args.putString("name", Name);
        args.putString("goodid", good_id);
        WawaGameContentFragment fragment = new WawaGameContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_wawagamecontent;
    }

    @Override
    protected void initView() {
        Rc_Detailimg = view.findViewById(R.id.Rc_Detailimg);
        mIvmsg = view.findViewById(R.id.mIvmsg);
        mTvName = view.findViewById(R.id.mTvName);
        Rc_Detailimg.setLayoutManager(new LinearLayoutManager(getActivity()));
         presenter = new WawaDetailsPresenter(this);
         // getArguments() is only non-null when the fragment was built through newInstance, so
         // creating it any other way fails here.
         presenter.getWawaDetails(UserSaveDate.getSaveDate().getDate("account"), WawaGameContentFragment.this.getArguments().getString("goodid"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void WawaDetailsSuccess(WawaDetailsBean.DataBean wawaDetails) {
        mTvName.setText(wawaDetails.getName());
        mIvmsg.setText(wawaDetails.getMsg());
        // Each successful response builds a new adapter over the detail list, replacing any
        // earlier one on the RecyclerView.
        imgAdapter=new WawaDetailsImgAdapter(wawaDetails.getDetail());
        Rc_Detailimg.setAdapter(imgAdapter);
    }
}
