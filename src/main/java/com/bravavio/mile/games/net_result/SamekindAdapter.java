/*
 * Lists MacBymacid items in a RecyclerView, one samekind_game_item row per item. Binding hands
 * each row its item plus the shared context and activity, which the holder needs to open the game
 * screen and close the current one.
 */
package com.bravavio.mile.games.net_result;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;

import java.util.List;

public class SamekindAdapter extends RecyclerView.Adapter< SamekindHolder > {

    private List< MacBymacid > macBymacidList ;

    private Context context ;

    private Activity activity ;

    public SamekindAdapter( List< MacBymacid > macBymacidList , Context context , Activity activity ) {
        this.macBymacidList = macBymacidList ;
        this.context = context ;
        this.activity = activity ;
    }

    @Override
    public SamekindHolder onCreateViewHolder( ViewGroup parent , int viewType ) {
        return new SamekindHolder( LayoutInflater
                .from( context )
                .inflate( R.layout.samekind_game_item , null ) ) ;
    }

    @Override
    public void onBindViewHolder( SamekindHolder holder , int position ) {
        // The list must be non-null and hold position; each bind re-runs init, replacing the row's
        // image and click target.
        holder.init( macBymacidList.get( position ) , context , activity ) ;
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor needs a real list, which may be empty.
        return macBymacidList.size();
    }
}
