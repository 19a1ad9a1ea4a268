/*
 * Shows a list of shop items, one row each. The constructor takes the list, the inflating context
 * and the ExchangeView. Each created DataViewHolder gets that ExchangeView, and binding hands the
 * row's Item to the holder's init.
 */
package com.bravavio.mile.exchange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.exchange.net_result.Item;

import java.util.List;

/**
 * Shop items of the points-to-coins screen, one check box each. Taps go to the view, which keeps
 * exactly one item checked.
 */
public class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {
    /**
     * Held by reference, not copied, so changes made by the caller appear after the next notify
     * call. A null list is allowed and shows no rows.
     */
    private List<Item> datas;
    private Context context;
    private ExchangeView exchangeView;

    public DataAdapter(List<Item> datas, Context context, ExchangeView exchangeView) {
        this.datas = datas;
        this.context = context;
        this.exchangeView = exchangeView;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false lets the row use the parent's layout params, while
        // RecyclerView itself adds the row.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.exchange_data_item, parent, false), exchangeView);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built before the item list has loaded.
        return datas == null ? 0 : datas.size();
    }
}
