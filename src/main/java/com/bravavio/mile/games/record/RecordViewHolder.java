/*
 * Binds one game_record_item row in one of two modes. init() turns the row into the footer by
 * showing the bottom section and hiding the top; init(GameRecord) hides the bottom and fills the
 * image, name, grab state and time.
 */
package com.bravavio.mile.games.record;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.GameRecord;

import java.util.Date;

public class RecordViewHolder extends BaseViewHolder {

    private SimpleDraweeView simpleDraweeView ;
    private TextView name ;
    private TextView time ;
    private TextView status ;
    private LinearLayout bottom ;
    private RelativeLayout top ;

    public RecordViewHolder( View itemView ) {
        super( itemView );
    }

    public void init() {
        top = findView( R.id.top ) ;
        bottom = findView( R.id.bottom ) ;
        bottom.setVisibility( View.VISIBLE );
        top.setVisibility( View.GONE );
        // An empty listener still makes the hidden top section clickable, so it takes clicks
        // without acting on them.
        top.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
            }
        } );
    }

    public void init( GameRecord gameRecord ) {
        // Any exception while binding, such as a non-numeric time, is logged and stops the bind,
        // leaving the remaining views as they were.
        try {
            bottom = findView( R.id.bottom ) ;
            bottom.setVisibility( View.GONE );
            simpleDraweeView = findView( R.id.icon ) ;
            simpleDraweeView.setImageURI( Uri.parse( gameRecord.getimg() ) );

            name = findView( R.id.name );
            time = findView( R.id.time );
            status = findView( R.id.status );

            name.setText( gameRecord.getname() == null ? "不知名娃娃" : gameRecord.getname() );
            // Only states 0 and 1 have a text. Any other value clears what the recycled view
            // showed before.
            switch ( gameRecord.getstate() ) {
                case 0 : status.setText( "没抓到" ) ; break ;
                case 1 : status.setText( "抓到娃娃" ) ; break ;
                default : status.setText( "" ) ; break ;
            }
            // A non-null time is read as epoch milliseconds and formatted by DateUtil with style
            // 0; null shows a fixed fallback text.
            time.setText( gameRecord.gettime() == null? "某时某刻" : DateUtil.getDateFormat(new Date(Long.parseLong( gameRecord.gettime() ) ) , 0 ) );
        } catch ( Exception e ) {
            Log.i( "ypz" , "" + e.getMessage() );
        }
    }

    private loadLisenter mLoadLisenter ;

    public void setLoadLisenter( loadLisenter loadLisenter ) {
        mLoadLisenter = loadLisenter ;
    }

    public interface loadLisenter {
        void Position( int position , int index ) ;
    }
}
