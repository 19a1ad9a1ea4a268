/*
 * RecyclerView adapter that inflates adress_item for each row and hands the Address at that
 * position to an AdressHolder. Each holder gets the same CheckAddressView, so clicks inside a row
 * reach the screen directly. A null list is treated as empty.
 */
package com.bravavio.mile.delivery_address.checkadress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressView;
import com.bravavio.mile.delivery_address.net_result.Address;

import java.util.List;

public class AdressAdapter extends RecyclerView.Adapter<AdressHolder> implements View.OnClickListener{

    private List<Address> addresses;
    private Context context;
    private CheckAddressView checkAddressView;

    /**
     * Stores the given list reference without copying it. Changes made to that same list show up
     * the next time rows are bound.
     */
    public AdressAdapter(List<Address> addresses, Context context, CheckAddressView checkAddressView) {
        this.addresses = addresses;
        this.context = context;
        this.checkAddressView = checkAddressView;
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public AdressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdressHolder(LayoutInflater.from(context).inflate(R.layout.adress_item,parent,false),checkAddressView);
    }

    @Override
    public void onBindViewHolder(AdressHolder holder, int position) {
        // This guard pairs with getItemCount returning 0 for a null list, so no row is ever bound
        // from a null list.
        if (addresses!=null){
            holder.init(addresses.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return addresses!=null?addresses.size():0;
    }

}
