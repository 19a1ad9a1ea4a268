/*
 * Binds a list of fetched records to RecyclerView rows. Each row is inflated from the
 * intergral_item layout and filled by GetViewHolder.init.
 */
package com.bravavio.mile.myintegral.get;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.myintegral.net_result.GetData;

import java.util.List;

public class GetRecyclerAdapter extends RecyclerView.Adapter<GetViewHolder>{
    private List<GetData> datas;
    private Context context;

    /**
     * Keeps the given list reference without copying it. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public GetRecyclerAdapter(List<GetData> datas,Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public GetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, while the parent still
        // supplies the layout parameters.
        return new GetViewHolder(LayoutInflater.from(context).inflate(R.layout.intergral_item,parent,false));
    }

    @Override
    public void onBindViewHolder(GetViewHolder holder, int position) {
        // position runs from 0 to getItemCount()-1, so it indexes the list directly.
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
