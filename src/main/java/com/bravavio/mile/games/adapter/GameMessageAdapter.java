/*
 * Binds in-game barrage messages to item_gamemes rows, showing the sender's name followed by a
 * colon and then the message text.
 */
package com.bravavio.mile.games.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.GameMessagBean;

import java.util.List;

public class GameMessageAdapter extends BaseQuickAdapter<GameMessagBean, BaseViewHolder> {

    private TextView tv_mes;
    private TextView tv_name;

    public GameMessageAdapter(List<GameMessagBean> data) {
        super(R.layout.item_gamemes, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameMessagBean item) {
        // These fields only hold the views of the row bound most recently, because they are looked
        // up again for every row.
        tv_mes = helper.getView(R.id.tv_mes);
        tv_name = helper.getView(R.id.tv_name);

        tv_mes.setText(item.getBarrage());
        tv_name.setText(item.getName() + ":");

    }
}
