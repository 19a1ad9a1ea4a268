/*
 * Shows a list of GameRecord rows using game_record_item, followed by one extra footer row. Data
 * rows and the footer share one layout; RecordViewHolder decides which part to show through its
 * two init methods.
 */
package com.bravavio.mile.games.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.GameRecord;

import java.util.List;

public class Adapter extends RecyclerView.Adapter< RecordViewHolder > {

    private List< GameRecord > gameRecords ;

    private Context context ;

    private LayoutInflater layoutInflater ;

    public Adapter( List< GameRecord > gameRecords , Context context ) {
        this.gameRecords = gameRecords ;
        this.context = context ;
        this.layoutInflater = LayoutInflater.from( context );
    }

    @Override
    public RecordViewHolder onCreateViewHolder( ViewGroup parent , int viewType ) {
        // Inflating against parent without attaching lets the row keep the layout parameters the
        // RecyclerView gives it.
        return new RecordViewHolder( layoutInflater.inflate( R.layout.game_record_item , parent, false ) );
    }

    @Override
    public void onBindViewHolder( RecordViewHolder holder , int position ) {
        // the extra last item is the footer row
        if ( position < gameRecords.size() ) holder.init( gameRecords.get( position ) ) ;
        else holder.init();
    }

    @Override
    public int getItemCount() {
        // One more than the list size makes room for the footer: three records give four rows, the
        // last one bound by init(). A null list gives zero rows and no footer.
        return gameRecords == null? 0 : gameRecords.size() + 1;
    }


}
