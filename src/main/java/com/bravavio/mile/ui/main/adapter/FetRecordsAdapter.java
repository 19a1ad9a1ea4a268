/*
 * Binds room trophy records, one row each, showing the winner's avatar, name and formatted time.
 * Tapping an avatar opens GamePeopleInfoActivity, passing the user id, name and image as strings.
 */
package com.bravavio.mile.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.SampleApplicationLike;
import com.bravavio.mile.games.GamePeopleInfoActivity;
import com.bravavio.mile.games.net_result.RoomTrophy;

import java.util.List;

public class FetRecordsAdapter  extends BaseQuickAdapter<RoomTrophy, BaseViewHolder> {
   /**
    * These view fields are reassigned on every convert call, so they only ever refer to the row
    * bound most recently.
    */
   private ImageView draweeView;
    private TextView name;
    private TextView time;
    private ImageView imageView;
    public FetRecordsAdapter(List<RoomTrophy> data) {
        super(R.layout.room_trophy_item,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final RoomTrophy item) {
        draweeView=helper.getView(R.id.icon);
        name=helper.getView(R.id.name);
        time=helper.getView(R.id.time);
        imageView=helper.getView(R.id.pv);
        // A null name is shown as a fixed fallback nickname instead of blank text.
        if (item.getName()!=null){
            name.setText(item.getName());
        }else {
            name.setText("神秘王子");
        }


        time.setText(DateUtil.getMinutes(item.getTime()));
        Common.glideimage(draweeView,item.getHeadimg());
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the application context, not an Activity, which is
                // why FLAG_ACTIVITY_NEW_TASK is added on the next line.
                Intent intent = new Intent(SampleApplicationLike.mContext, GamePeopleInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Concatenating with "" turns every extra into a String, so a null name or image
                // arrives as the text "null".
                intent.putExtra("userid",""+item.getUser_id());
                intent.putExtra("name",""+item.getName());
                intent.putExtra("image",""+item.getHeadimg());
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
