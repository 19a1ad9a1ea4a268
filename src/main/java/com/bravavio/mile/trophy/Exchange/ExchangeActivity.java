/*
 * Shows the trophies passed in the launching intent, lets the user pick a quantity for each and
 * submits the exchange after a confirmation dialog. Setup runs in onStart, not onCreate: the
 * trophy list goes to the presenter, which wraps each one with a quantity of one, and the adapter
 * shows that same presenter-owned list. Plus and minus taps in a row reach chanage(Exchangge,
 * int), which the presenter handles by calling chanage(int) back with the new score total. A
 * successful exchange ends in showMessage, which sets a result code and closes the screen.
 */
package com.bravavio.mile.trophy.Exchange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.bravavio.mile.R;
import com.bravavio.mile.trophy.Exchange.adapter.ExchangeAdapter;
import com.bravavio.mile.trophy.net_result.Trophy;

import java.util.List;

public class ExchangeActivity extends MvpActivity<ExchanggeView, ExchangePresenter> implements ExchanggeView, View.OnClickListener {
    private RecyclerView recyclerView;
    private List<Trophy> trophies;
    private ExchangeAdapter exchangeAdapter;
    private Button sure;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange2);
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 0);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "兑换积分", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp)
                , new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        ExchangeActivity.this.finish();
                    }
                });
        sure= (Button) findViewById(R.id.sure);
        textView= (TextView) findViewById(R.id.num);
        sure.setOnClickListener(this);
        // The "data_ss" extra is a parcelable list of Trophy; the initial total below is computed
        // from this list.
        trophies = getIntent().getParcelableArrayListExtra("data_ss");
        // Must come before the adapter is built, because getExchangges returns the list created by
        // this call.
        getPresenter().setExchanges(trophies);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView, this, RecyclerView.VERTICAL, true);
        // The adapter holds the presenter's own list, so quantities the presenter changes show up
        // once the adapter is notified.
        exchangeAdapter=new ExchangeAdapter(this,getPresenter().getExchangges(),this);
        recyclerView.setAdapter(exchangeAdapter);
        // Initial total: every trophy starts with a quantity of one
        int money=0;
            for (int i=0;i<trophies.size();i++){
                // Example: trophies with change_score 30 and 50 give a starting total of 80.
                money=money+trophies.get(i).getChange_score();
                Log.i("trophies",""+trophies.get(i).getChange_score());
            }

        textView.setText("合计:"+money);
    }

    @NonNull
    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    @Override
    public void chanage(Exchangge exchangge, int initQuantity) {
        Log.i("ypz","next");
        getPresenter().changeExchangges(exchangge,initQuantity);
    }

    @Override
    public void chanage(int num) {
        textView.setText("合计:"+num);
        exchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
        setResult(1009);
       finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init runs on every onStart, so returning to this screen rebuilds the presenter's list
        // and resets every quantity to one; any exception it throws is only logged.
        try {
            init();
        }catch (Exception e){
            Log.i("ypz","" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage("确认兑换积分吗");
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the quantities as they stand when the dialog is confirmed.
                        getPresenter().save();
                    }
                });
                builder.setNegativeButton(R.string.cancel,null);
                builder.show();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
