/*
 * Fills one trophy row with the winner's avatar, name and time, and opens that player's info
 * screen when the avatar is tapped.
 */
package com.bravavio.mile.games.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.SampleApplicationLike;
import com.bravavio.mile.games.GamePeopleInfoActivity;
import com.bravavio.mile.games.net_result.RoomTrophy;

public class WawaViewHolder extends BaseViewHolder {
    private SimpleDraweeView draweeView;
    private TextView name, time;
    private ImageView imageView;

    public WawaViewHolder(View itemView) {
        super(itemView);

    }


    /**
     * Called on every bind, so the views are looked up and the listeners replaced each time, which
     * keeps the avatar click tied to the trophy now shown in this row.
     */
    public void init(RoomTrophy roomTrophy) {
        draweeView = this.findView(R.id.icon);
        name = this.findView(R.id.name);
        time = this.findView(R.id.time);
        imageView = this.findView(R.id.pv);

        if (roomTrophy.getName() != null)
            name.setText(roomTrophy.getName());
        else
            name.setText("神秘王子");
        time.setText(DateUtil.getMinutes(roomTrophy.getTime()));
        // With no head image the picture is cleared, so a recycled holder does not keep the
        // previous row's picture.
        if (roomTrophy.getHeadimg() != null) {
            draweeView.setImageURI(roomTrophy.getHeadimg());
        } else {
            draweeView.setImageURI((Uri) null);
        }

        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("colin", "走了");
                // The launch uses the application context, which is not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for the start to succeed.
                Intent intent = new Intent(SampleApplicationLike.mContext, GamePeopleInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Concatenating with "" makes each value a String extra. A null name or head image
                // becomes the text "null" here, even though the row itself shows the fallback
                // name.
                intent.putExtra("userid", "" + roomTrophy.getUser_id());
                intent.putExtra("name", "" + roomTrophy.getName());
                intent.putExtra("image", "" + roomTrophy.getHeadimg());
                SampleApplicationLike.mContext.startActivity(intent);


            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }



}
