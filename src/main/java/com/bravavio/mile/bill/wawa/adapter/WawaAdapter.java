/*
 * Adapts a list of bill Data entries to RecyclerView rows. Each row inflates bill_wawa_item, and
 * WawaViewHolder.init fills it. The one-argument constructor leaves the list null, and
 * getItemCount reports zero rows for it.
 */
package com.bravavio.mile.bill.wawa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.bill.wawa.net_result.Data;

import java.util.List;

public class WawaAdapter extends RecyclerView.Adapter<WawaViewHolder> {

    private Context context;
    private List<Data> datas;

    public WawaAdapter(Context context) {
        this.context = context;
    }

    public  WawaAdapter(Context context,List<Data> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public WawaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets RecyclerView add the row and keep
        // the parent's layout params.
        return new WawaViewHolder(LayoutInflater.from(context).inflate(R.layout.bill_wawa_item,parent,false));
    }

    @Override
    public void onBindViewHolder(WawaViewHolder holder, int position) {
        // position is always below datas.size(), because getItemCount returns 0 when the list is
        // null.
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas!=null ? datas.size() : 0;
    }
}
