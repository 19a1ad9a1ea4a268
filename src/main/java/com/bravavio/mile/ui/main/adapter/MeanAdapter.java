/*
 * Binds navigation entries into item_mena rows. Each row gets its icon loaded through
 * Common.glideimage from the entry's class_img, and its name set as text.
 */
package com.bravavio.mile.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.ui.main.bean.MainFragmentBean;

import java.util.List;

public class MeanAdapter extends BaseQuickAdapter<MainFragmentBean.NavArrBean, BaseViewHolder> {
    public MeanAdapter(List<MainFragmentBean.NavArrBean> data) {
        super(R.layout.item_mena,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.NavArrBean item) {
        ImageView  imageView=helper.getView(R.id.item_iv_iamge);
        Common.glideimage(imageView,item.getClass_img());
        helper.setText(R.id.item_tv_name,item.getName());
    }
}
