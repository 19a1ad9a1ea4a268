/*
 * Screen that lists score-to-coin exchange items in a two-column grid under Mosby MVP, with
 * ExchangePresenter doing the network work. Each onResume asks the presenter for items; showData
 * wraps the returned list in a DataAdapter and preselects one item. The same datas list is shared
 * by the adapter, change() and onClick, and change() keeps exactly one item checked. This activity
 * is also the click listener handed to the adapter: onClick confirms the checked item in a dialog
 * before asking the presenter to exchange it, and showResult closes the screen.
 */
package com.bravavio.mile.exchange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.mile.R;
import com.bravavio.mile.exchange.net_result.Item;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

public class ExchangeActivity extends MvpActivity<ExchangeView, ExchangePresenter> implements ExchangeView, View.OnClickListener {
    private TextView num;
    private RecyclerView recyclerView;
    private List<Item> datas;
    private DataAdapter dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, so showData builds a fresh adapter each time.
        getPresenter().getData();
    }

    @NonNull
    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }
    private void initView(){
        BaseBarLayoutUtil baseBarLayoutUtil=new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this,R.id.toolbar,R.id.title,"兑换娃娃币",getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),new BaseBarNavigation(){

            @Override
            public void navigationToDo() {
                finish();
            }
        });

        num= (TextView) findViewById(R.id.num);
       // The stored "score" string is shown as is here and parsed as an int in showData.
       num.setText(UserSaveDate.getSaveDate().getDate("score"));
        recyclerView= (RecyclerView) findViewById(R.id.recycleView);
        RecylerViewSupporInit
                .getRecylerViewSupporInit()
                .initGridLayoutManager(recyclerView,this,2,RecyclerView.VERTICAL,true,
                        getResources().getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding),true);
        Log.i("ljf", "!~~~~~~~~~~~");
    }

    @Override
    public void showData(List<Item> datas) {
        Log.i("ypz","show");
        this.datas=datas;
        try {
            // The adapter gets this same list, so setCheck calls in change() appear after
            // notifyDataSetChanged.
            dataAdapter=new DataAdapter(this.datas,this,this);
            recyclerView.setAdapter(dataAdapter);
        } catch (Exception e) {
            Log.i("ypz","" + e.getMessage());
        }


        Log.i("ljf", "!~~~~~~~~~~~22222");
        // Picks the last item before the first one priced above the score: with score 250 and
        // prices 100, 200, 300, postion becomes 1 and the loop stops at 300. A non-numeric price
        // or score makes parseInt throw here, outside the try.
        int postion=-1;
        for (Item i : datas) {
            if (Integer.parseInt(i.getPrice())>Integer.parseInt(UserSaveDate.getSaveDate().getDate("score"))){
                break;
            }
            Log.i("ljf","!~~~~~~~~~~~---- "+postion);
            postion=datas.indexOf(i);
        }
        // an empty list, or one whose first item is beyond the score, leaves nothing to preselect
        if (postion >= 0) {
            change(datas.get(postion));
        }
        Log.i("ljf", "!~~~~~~~~~~~33333");
    }

    @Override
    public void showResult(int scource, int curry) {
        Toast.makeText(this,"兑换成功稍后请刷新数据即可",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void change(Item item) {
        // Needs showData to have run first, since datas and dataAdapter are set there; an item not
        // in the list gives index -1 and get throws.
        for (Item i: datas) {
            i.setCheck(false);
        }
        Log.i("ypz",""+datas.indexOf(item));
        datas.get(datas.indexOf(item)).setCheck(true);
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the first checked item is offered; when none is checked no dialog appears.
        for (final Item i: datas) {
            if (i.isCheck()){
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage("确认兑换娃娃币吗");
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().change(i.getItem_id(),datas.indexOf(i));
                    }
                });
                builder.setNegativeButton(R.string.cancel,null);
                builder.show();
                break;
            }
        }
    }
}
