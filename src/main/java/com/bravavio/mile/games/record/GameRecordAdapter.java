/*
 * Fills each game_record_item row from a GameRecordBean: name, grab result, formatted time and an
 * image loaded through Common.glide. Missing names and times get fixed fallback texts.
 */
package com.bravavio.mile.games.record;

import android.widget.ImageView;

import appUtil.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.GameRecordBean;

import java.util.Date;
import java.util.List;

public class GameRecordAdapter extends BaseQuickAdapter<GameRecordBean, BaseViewHolder> {
    public GameRecordAdapter(List<GameRecordBean> data) {
        super(R.layout.game_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRecordBean item) {
        // State 0 shows the failure text and any other value the success text. A non-null time
        // must be a number string of epoch milliseconds; Long.parseLong throws on anything else,
        // and nothing here catches it.
        helper.setText(R.id.name,item.getName()==null? "不知名娃娃" : item.getName())
                .setText(R.id.status,item.getState()==0? "抓取失败" : "抓取成功")
                .setText(R.id.time,item.getTime()==null? "某时某刻" : DateUtil.getDateFormat(new Date(Long.parseLong( item.getTime() ) ) , 0 ) );
        ImageView imageView=helper.getView(R.id.icon);
        Common.glide(imageView,item.getImg());
    }
}
