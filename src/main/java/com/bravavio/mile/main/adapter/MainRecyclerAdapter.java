/*
 * Fills a RecyclerView with machine entries using the meachinery_item layout and the shared
 * ViewHolder. The list is passed to the base class by setDataList; createMyViewHolder builds a
 * holder tied to the MainView, and onBind hands each entry to that holder.
 */
package com.bravavio.mile.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.main.MainView;
import com.bravavio.mile.main.net_result.Machineries;

import java.util.List;

public class MainRecyclerAdapter extends BaseRecyclerAdapter<Machineries> {
    private Context context;
    private MainView mainView;

    public MainRecyclerAdapter(List<Machineries> machineries, Context context, MainView mainView) {
        this.mainView = mainView;
        this.context = context;
        setDataList(machineries);
    }

    @Override
    RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.meachinery_item, parent, false);
        return new ViewHolder(layout, mainView);
    }

    @Override
    void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, Machineries data) {
        if (viewHolder instanceof ViewHolder) {
            // Turning off recycling keeps every holder bound to one entry, so a listener set by
            // init for one row cannot carry over to another.
            viewHolder.setIsRecyclable(false);
            ((ViewHolder) viewHolder).init(data);
        }
    }
}
