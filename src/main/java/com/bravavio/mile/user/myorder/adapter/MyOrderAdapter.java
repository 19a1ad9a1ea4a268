/*
 * Lists a user's orders, with one row per OrderItem bound by MyOrderViewHolder. It holds the list
 * it was given and does not copy it.
 */
package com.bravavio.mile.user.myorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.user.myorder.net_result.OrderItem;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderViewHolder> {
    private List<OrderItem> orderItems;
    private LayoutInflater layoutInflater;
    public MyOrderAdapter(List<OrderItem>orderItems, Context context){
        this.orderItems=orderItems;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyOrderViewHolder(layoutInflater.inflate(R.layout.myorder_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, int position) {
        holder.init(orderItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return orderItems==null?0:orderItems.size();
    }
}
