/*
 * Binds each Exchangge to a row inflated from t_exchange_item. It keeps the same list object the
 * presenter edits, so rows show new quantities when they are rebound, and it passes the view to
 * each holder for quantity callbacks.
 */
package com.bravavio.mile.trophy.Exchange.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.trophy.Exchange.Exchangge;
import com.bravavio.mile.trophy.Exchange.ExchanggeView;

import java.util.List;

public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeViewHolder> {
    private Context context;
    private List<Exchangge> exchangges;
    private ExchanggeView exchanggeView;
    public ExchangeAdapter(Context context ,List<Exchangge> exchangges,ExchanggeView exchanggeView){
        this.context=context;
        this.exchangges=exchangges;
        this.exchanggeView=exchanggeView;
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.t_exchange_item,parent,false),exchanggeView);
    }

    @Override
    public void onBindViewHolder(ExchangeViewHolder holder, int position) {
        holder.init(exchangges.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return exchangges==null?0:exchangges.size();
    }
}
