/*
 * Binds product detail images, one per row, each with a row height taken from its data entry. Each
 * image is loaded through Common.glide.
 */
package com.bravavio.mile.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.ui.main.bean.WawaDetailsBean;

import java.util.List;

public class WawaDetailsImgAdapter extends BaseQuickAdapter<WawaDetailsBean.DataBean.DetailBean, BaseViewHolder> {
    private ImageView iv_details;
    public WawaDetailsImgAdapter(List<WawaDetailsBean.DataBean.DetailBean> data) {
        super(R.layout.item_wadetailimg,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WawaDetailsBean.DataBean.DetailBean item) {
        iv_details=helper.getView(R.id.iv_details);
        // The height comes from the item's getHeight value in pixels, with the width matching the
        // parent. An entry of 600 gives a full-width row 600 pixels tall, set before the image
        // loads.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  item.getHeight());
        iv_details.setLayoutParams(layoutParams);
        Common.glide(iv_details,item.getUrl());
    }
}
