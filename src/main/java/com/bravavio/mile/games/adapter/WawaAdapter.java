/*
 * Feeds the list of room trophies to a RecyclerView, inflating room_trophy_item for each row and
 * leaving all field binding to WawaViewHolder.init.
 */
package com.bravavio.mile.games.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.RoomTrophy;

import java.util.List;

public class WawaAdapter extends RecyclerView.Adapter<WawaViewHolder> {

    private List<RoomTrophy> roomTrophies;
    private Context context;

    public WawaAdapter(List<RoomTrophy> roomTrophies, Context context) {
        // The list is stored by reference, not copied.
        this.roomTrophies = roomTrophies;
        this.context = context;
    }

    @Override
    public WawaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params match it.
        return new WawaViewHolder(LayoutInflater.from(context).inflate(R.layout.room_trophy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WawaViewHolder holder, int position) {
        holder.init(roomTrophies.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any trophies arrive.
        return roomTrophies == null ? 0 : roomTrophies.size();
    }

}
