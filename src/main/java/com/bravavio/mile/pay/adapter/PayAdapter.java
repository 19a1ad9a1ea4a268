/*
 * Shows a list of Item records in a RecyclerView: each row is inflated from pay_commodity_item
 * into a PayViewHolder that shares the one PayView, and binding hands the item at the row's
 * position to the holder's init.
 */
package com.bravavio.mile.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.pay.PayView;
import com.bravavio.mile.pay.net_result.Item;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayViewHolder> {
    private List<Item> datas;
    private Context context;
    private LayoutInflater layoutInflater;
    private PayView payView;
    public PayAdapter(List<Item> datas, Context context, PayView payView) {
        this.datas = datas;
        this.context = context;
        this.payView = payView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayViewHolder(layoutInflater.inflate(R.layout.pay_commodity_item,parent,false),payView);
    }

    @Override
    public void onBindViewHolder(PayViewHolder holder, int position) {
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound from it.
        return datas == null ? 0 : datas.size() ;
    }
}
