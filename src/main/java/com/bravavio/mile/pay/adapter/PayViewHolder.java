/*
 * Binds one Item to a list row: its price after a yuan sign, its name on one check box and its
 * stored selection on the other; a click saves the new selection on the item and passes the item
 * to the PayView.
 */
package com.bravavio.mile.pay.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.bravavio.mile.R;
import com.bravavio.mile.pay.PayView;
import com.bravavio.mile.pay.net_result.Item;

public class PayViewHolder extends BaseViewHolder {
    private TextView mtvMoney;
    private CheckBox checkBox, checkBox1;
    private PayView payView;
    public PayViewHolder(final View itemView, PayView payView) {
        super(itemView);
        this.payView = payView;
    }
    public void init(final Item item){
        try {
            mtvMoney = findView(R.id.item_money);
            mtvMoney.setText("¥"+item.getPrice());
            checkBox = findView(R.id.check);
            checkBox1 = findView(R.id.check1);
            checkBox.setText(item.getName());
            // The tick comes from the item, not from the recycled view, so a reused row does not
            // keep the previous item's state.
            checkBox1.setChecked(item.isCheck());
            // the click has toggled the box: keep that selection on the item and let the view
            // update the chosen item
            checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("item_id", item.getItem_id());
                    item.setCheck(checkBox1.isChecked());
                    payView.change(item);
                }
            });
        }catch (Exception e){
            // Any exception while finding or filling the views is only logged, and the row may be
            // left partly bound.
            Log.i("pay_dev", "" + e.getMessage());
        }
    }
}
