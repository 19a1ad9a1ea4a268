/*
 * Binds player entries to item_gamepeopleinfo rows. The image is loaded through Common.glide, and
 * the name and time are set through the holder's chained setters.
 */
package com.bravavio.mile.games.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.GamePeopleinfoBean;

import java.util.List;

public class GamePeopleInfoAdapter extends BaseQuickAdapter<GamePeopleinfoBean, BaseViewHolder> {

    public GamePeopleInfoAdapter(List<GamePeopleinfoBean> data) {
        super(R.layout.item_gamepeopleinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GamePeopleinfoBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_image);
        Common.glide(imageView, item.getImg());
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_time, Common.dateFormat(String.valueOf(item.getTime())));

    }
}
