/*
 * Lists shipping entries, one express_item row each, bound by ExpressViewHolder.
 */
package com.bravavio.mile.user.myorder.express.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.user.myorder.net_result.ExpressData;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter<ExpressViewHolder> {
    private List<ExpressData> expressDatas;
    private LayoutInflater layoutInflater;
    public ExpressAdapter(List<ExpressData>expressDatas, Context context){
        this.expressDatas=expressDatas;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public ExpressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressViewHolder(layoutInflater.inflate(R.layout.express_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ExpressViewHolder holder, int position) {
        // The position is passed along because the holder picks its icon and scale by position.
        holder.init(expressDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return expressDatas==null?0:expressDatas.size();
    }
}
