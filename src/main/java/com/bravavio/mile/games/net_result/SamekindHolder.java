/*
 * Binds one MacBymacid to a row image. Tapping the image opens WawaGameActivity with the item's
 * machine, goods, stream and price fields as intent extras, then finishes the activity passed in.
 */
package com.bravavio.mile.games.net_result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.games.WawaGameActivity;

public class SamekindHolder extends BaseViewHolder {

    private SimpleDraweeView simpleDraweeView ;

    public SamekindHolder( View itemView ) {
        super( itemView );
    }

    private MacBymacid macBymacid ;
    private Context context ;

    public void init( final MacBymacid macBymacid , final Context context , final Activity activity ) {
        this.macBymacid = macBymacid ;
        this.context = context ;

        // The view is looked up again on every bind rather than cached in the constructor.
        simpleDraweeView = findView( R.id.sd_room ) ;
        // With a null item the image is left untouched, so a recycled row keeps its previous
        // picture.
        if ( macBymacid != null ) simpleDraweeView.setImageURI( Uri.parse( macBymacid.getImg() )  );
        // The listener captures the item passed to this call, so every rebind swaps in a listener
        // for the current item.
        simpleDraweeView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( context , WawaGameActivity.class );
                intent.putExtra( "mac_id" ,macBymacid.getMac_id() );
                intent.putExtra( "mac_add" ,macBymacid.getMac_addr() );
                intent.putExtra( "good_id" ,macBymacid.getGood_id() );
                intent.putExtra( "mac_no" ,macBymacid.getMac_no() );
                // The "name" extra carries getEmpty(), not a name getter.
                intent.putExtra( "name" ,macBymacid.getEmpty() );
                intent.putExtra( "img" , macBymacid.getImg() );
                intent.putExtra( "url1" , macBymacid.getRd_url1() );
                intent.putExtra( "url2" , macBymacid.getRd_url2() );
                intent.putExtra( "state" , macBymacid.getState() );
                // The price is sent twice, under "pirce" and "priceValue", so a reader of either
                // key gets the same value.
                intent.putExtra( "pirce" , macBymacid.getPrice() );
                intent.putExtra( "classify" , macBymacid.getClassify() );
                intent.putExtra( "priceValue" , macBymacid.getPrice() );
                itemView.getContext().startActivity( intent );
                // Finishing right after the start takes the current screen off the back stack, so
                // back does not return to it.
                activity.finish();
            }
        } );
    }
}
