/*
 * RecyclerView adapter that shows one icon_game_item row per head image path and hands each path
 * to IconViewHolder for loading.
 */
package com.bravavio.mile.games.net_result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconViewHolder>{
    private List<String> headImgs;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    public IconAdapter(List<String>headImgs,Context context){
        this.headImgs=headImgs;
        this.context=context;
    }
    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.icon_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // without images, placeholder items are bound with no path
        holder.init(headImgs!=null?headImgs.get(position):null);
    }

    @Override
    public int getItemCount() {
        // A null list yields two placeholder rows, while an empty list yields none; a list of
        // three paths yields three rows.
        return headImgs!=null?headImgs.size():2;
    }
}
