/*
 * Binds each ranking entry to one list row, loading the avatar with Common.glideimage and filling
 * in the name and the count. The rank is shown either as a medal image for the top three or as a
 * plain position number.
 */
package com.bravavio.mile.ui.ranking.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;

import java.util.List;

public class RankingChildAdapter extends BaseQuickAdapter<RankingChildBean,BaseViewHolder> {
    public RankingChildAdapter(List<RankingChildBean> data) {
        super(R.layout.item_rankingchild, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingChildBean item) {
        ImageView mIvavator = helper.getView(R.id.item_iv_iamge);
        TextView mTvRaning = helper.getView(R.id.item_tv_ranking);
        Common.glideimage(mIvavator,item.getHeadimg());
        helper.setText(R.id.item_tv_name,item.getName())
                .setText(R.id.item_tv_dollnum,String.valueOf(item.getCnt()));
        // Ranking is zero-based, so 0, 1 and 2 get the first, second and third medal images with
        // the text cleared. Any other value is shown one higher; for example, a ranking of 5
        // displays "6".
        if(item.getRanking() == 0){
            mTvRaning.setBackgroundResource(R.mipmap.one_ghj);
            mTvRaning.setText("");
        }else if( 1 == item.getRanking()){
            mTvRaning.setBackgroundResource(R.mipmap.two_ghj);
            mTvRaning.setText("");
        }else if( 2 == item.getRanking()){
            mTvRaning.setBackgroundResource(R.mipmap.three_ghj);
            mTvRaning.setText("");
        }else {
            // Rows are recycled, so the medal background from an earlier top-three row must be
            // removed here, just as the medal cases clear any leftover number text.
            mTvRaning.setBackgroundResource(0);
            mTvRaning.setText(String.valueOf(item.getRanking()+1));
        }


    }
}
