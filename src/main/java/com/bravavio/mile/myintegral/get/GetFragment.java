/*
 * Displays the records fetched for the saved account. onStart reads the account and asks the
 * presenter to fetch, and the presenter answers asynchronously through showData, which builds a
 * fresh adapter for the RecyclerView. The presenter is created once and cached in a field, so the
 * constructor, Mosby's own createPresenter call and getGetPresenter all share one instance.
 * onCreateView must have run before showData, since showData writes to recyclerView.
 */
package com.bravavio.mile.myintegral.get;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.bravavio.mile.R;
import com.bravavio.mile.myintegral.net_result.GetData;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

public class GetFragment extends MvpFragment<GetView,GetPresenter> implements GetView{

    private RecyclerView recyclerView;
    private GetRecyclerAdapter recyclerAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_fragment,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,getContext(), LinearLayout.VERTICAL,true);
        return view;
    }

    /**
     * Cached presenter: createPresenter fills it at most once and returns the same object after
     * that.
     */
    private GetPresenter getPresenter;
    public GetFragment() {
        // Building the presenter here means it already exists when Mosby later asks for it, and
        // that later createPresenter call gets back this same cached instance.
        createPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment refetches and replaces the list.
        getData();
    }

    @Override
    public GetPresenter createPresenter() {
        if(getPresenter==null){
            getPresenter = new GetPresenter();
        }
        return getPresenter;
    }


    public void getData(){
        Log.i("ypz",(getPresenter()==null)+"Null");
        // getPresenter() is Mosby's accessor. The saved value under the key "account" becomes the
        // query parameter of the request.
        getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    public void showData(List<GetData> datas) {

        // A new adapter is built for each response rather than updating the old one, so the rows
        // always match the latest successful fetch.
        recyclerAdapter = new GetRecyclerAdapter(datas,getContext());
        Log.i("ypz","getSet");
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Returns the cached field, creating it first if needed, so unlike getPresenter() it does not
     * depend on Mosby having attached a presenter.
     */
    public GetPresenter getGetPresenter() {
        if(getPresenter==null){
            createPresenter();
        }
        Log.i("ypz",(getPresenter==null)+"");
        return getPresenter;
    }
}
