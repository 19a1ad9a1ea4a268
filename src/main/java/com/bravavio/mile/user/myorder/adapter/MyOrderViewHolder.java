/*
 * Binds one order row with its id and order time, and wires its button to open OrderItemActivity
 * for that order.
 */
package com.bravavio.mile.user.myorder.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.bravavio.mile.R;
import com.bravavio.mile.user.myorder.OrderItemMessage.OrderItemActivity;
import com.bravavio.mile.user.myorder.net_result.OrderItem;

public class MyOrderViewHolder extends BaseViewHolder {
    private TextView id;
    private TextView time;
    private Button button;
    public MyOrderViewHolder(View itemView) {
        super(itemView);
    }

    public void init(final  OrderItem orderItem){
       id = findView(R.id.id);
       time=findView(R.id.time);
       // The label goes before the value on every bind, so a recycled row shows only its own order.
       id.setText("订单编号："+orderItem.getord_id());
       time.setText("下单时间："+orderItem.gettime());
        button = findView(R.id.btn);
        // A new listener is set on each bind and replaces the old one, so a recycled row opens the
        // order bound to it last.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{ Intent intent = new Intent(getContext(), OrderItemActivity.class);

                // The order id goes under the key "orderId". ExpressActivity reads the same key.
                intent.putExtra("orderId", orderItem.getord_id());
                itemView.getContext().startActivity(intent);

                }catch (Exception e){
                    // A failure to start the activity is only logged, so the tap does nothing.
                    Log.i("ypz", "" + e.getMessage());
                }
            }
        });
    }
}
