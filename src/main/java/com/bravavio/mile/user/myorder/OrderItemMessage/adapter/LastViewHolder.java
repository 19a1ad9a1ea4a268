/*
 * Fills the footer row with labelled order-number and send-time texts, and logs any failure
 * instead of throwing.
 */
package com.bravavio.mile.user.myorder.OrderItemMessage.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.bravavio.mile.R;

public class LastViewHolder extends BaseViewHolder {
    private TextView orderNum;
    private TextView time;

    public LastViewHolder(View itemView) {
        super(itemView);
    }

    public void init( String orderId, String shijian){
        try {
        orderNum = findView(R.id.ordernum);
        time = findView(R.id.sendtime);
            orderNum.setText("订单编号：" + orderId);
        time.setText("发货时间："+shijian);}catch (Exception e){
            Log.i("ypz", "" + e.getMessage());
        }
    }
}
