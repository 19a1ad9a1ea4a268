/*
 * Binds a list of PayData records to rows inflated from the same intergral_item layout that
 * GetRecyclerAdapter uses. Each row is filled by PayViewHolder.init.
 */
package com.bravavio.mile.myintegral.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.myintegral.net_result.PayData;

import java.util.List;

public class PayRecyclerAdapter extends RecyclerView.Adapter<PayViewHolder>{
    private List<PayData> datas;
    private Context context;

    /**
     * Keeps the given list reference. The list must not be null, since getItemCount calls size()
     * on it.
     */
    public PayRecyclerAdapter(List<PayData> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent's
        // layout parameters still apply.
        return new PayViewHolder(LayoutInflater.from(context).inflate(R.layout.intergral_item,parent,false));
    }

    @Override
    public void onBindViewHolder(PayViewHolder holder, int position) {
        // position runs from 0 to getItemCount()-1, so it indexes the list directly.
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
