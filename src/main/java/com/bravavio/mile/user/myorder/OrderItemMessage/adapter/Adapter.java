/*
 * Shows one order's contents as a list: a row for each item in the order's item list, then a
 * footer row with the order number and send time. Row count and row type both come from the item
 * list's size, and the footer always takes the last position. Items are bound by
 * ItemMessageViewHolder and the footer by LastViewHolder, both taken from one ItemData passed in
 * at construction.
 */
package com.bravavio.mile.user.myorder.OrderItemMessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.bravavio.mile.R;
import com.bravavio.mile.user.myorder.net_result.ItemData;
import com.bravavio.mile.user.myorder.net_result.WawaItem;

import java.util.Date;
import java.util.List;

public class Adapter extends RecyclerView.Adapter {
    private List<WawaItem> orderItemMessages;
    private int messageType = 0;
    private int lastType = 1;
    private LayoutInflater layoutInflater;
    private Context context;
    private ItemData itemData;

    public Adapter(ItemData itemData, Context context) {
        this.itemData = itemData;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The item list is read once here, so later changes to ItemData that replace the list are
        // not seen by this adapter.
        this.orderItemMessages = itemData.getWawaItem();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // View type 0 gets an item row, and any other type gets the footer, matching the two
        // values getItemViewType returns.
        switch (viewType) {
            case 0:
                holder = new ItemMessageViewHolder(layoutInflater.inflate(R.layout.order_item_wawa, parent, false));
                break;
            default:
                holder = new LastViewHolder(layoutInflater.inflate(R.layout.order_item_last, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Item rows use the position directly as the list index, which holds because only the
            // final position is the footer.
            if (holder instanceof ItemMessageViewHolder) {
                ((ItemMessageViewHolder) holder).init(orderItemMessages.get(position));
            }

            if (holder instanceof LastViewHolder) {
                Log.i("ypz", itemData.getUserInfoOrder().getord_id());
                Log.i("ypz", (DateUtil.getDateFormat(new Date(itemData.getUserInfoOrder().gettime()), 0)));
                // A send time of zero hides the send-time view, though the footer text is still
                // set below.
                if(itemData.getUserInfoOrder().gettime()==0) {
                    ((LastViewHolder) holder).findView(R.id.sendtime).setVisibility(View.GONE);
                }

                ((LastViewHolder) holder).init(itemData.getUserInfoOrder().getord_id(),DateUtil.getDateFormat(new Date(itemData.getUserInfoOrder().gettime()),0));
            }
        } catch (Exception e) {
            // Any exception during binding is logged and swallowed, so a row can be left partly
            // filled instead of crashing the list.
            Log.i("ypz bind", "" + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        int i = 0;
        try {
            // One extra slot is added for the footer: with 3 items the count is 4, and a null list
            // still gives 1, so only the footer shows.
            i = orderItemMessages == null ? 1 : 1 + orderItemMessages.size();

        } catch (Exception e) {
            Log.i("ypz  get", "" + e.getMessage());
        }
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The last position is the footer. For example, with 3 items, positions 0 to 2 are type 0
        // and position 3 is type 1.
        if (position == getItemCount() - 1) {
            viewType = lastType;
        } else {
            viewType = messageType;
        }
        return viewType;
    }
}
