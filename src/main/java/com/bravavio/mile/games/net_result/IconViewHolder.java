/*
 * Holds one icon row and loads an image URI into its SimpleDraweeView when init gets a path.
 */
package com.bravavio.mile.games.net_result;

import android.net.Uri;
import android.view.View;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;

public class IconViewHolder extends BaseViewHolder{

    private SimpleDraweeView simpleDraweeView;
    public IconViewHolder(View itemView) {
        super(itemView);
    }

    public void init(String path){
        simpleDraweeView=findView(R.id.sd);
        // With a null path the view keeps whatever image it already shows.
        if (path!=null){
            simpleDraweeView.setImageURI(Uri.parse(path));
        }
    }
}
