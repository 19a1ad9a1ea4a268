/*
 * Binds a list of shipment choices to RecyclerView rows. Each row inflates the exchange item
 * layout, and a view holder fills it from the choice at its position and passes quantity changes
 * to the shared ShipmentsView.
 */
package com.bravavio.mile.trophy.shipments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.trophy.shipments.ShipmentsView;

import java.util.List;

public class ShipmentsAdapter extends RecyclerView.Adapter<ShipmentsViewHolder> {
    private Context context;
    private List<ShipmentChangge> shipmentChangges;
    private ShipmentsView shipmentsView;

    public ShipmentsAdapter(Context context, List<ShipmentChangge> shipmentChangges,ShipmentsView shipmentsView) {
        this.context = context;
        this.shipmentChangges = shipmentChangges;
        this.shipmentsView=shipmentsView;
    }

    @Override
    public ShipmentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShipmentsViewHolder(LayoutInflater.from(context).inflate(R.layout.t_exchange_item,parent,false),shipmentsView);
    }

    @Override
    public void onBindViewHolder(ShipmentsViewHolder holder, int position) {
     // Rebinding on scroll reloads the whole row, click listeners included, from the choice at
     // this position.
     holder.init(shipmentChangges.get(position));
    }

    @Override
    public int getItemCount() {
        return shipmentChangges==null?0:shipmentChangges.size();
    }
}
