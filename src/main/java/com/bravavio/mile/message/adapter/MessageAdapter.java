/*
 * Binds each MessageBean to an item_message row, choosing the icon from the message type and the
 * unread marker from its state, and filling in the title, the formatted time and the content.
 */
package com.bravavio.mile.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.message.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView ivStatus = helper.getView(R.id.item_iv_status);
        ImageView imageView = helper.getView(R.id.item_iv_iamge);

        // Types 1 to 4 each pick an icon; any other type leaves the image unchanged, so a reused
        // row keeps its earlier icon.
        switch (item.getType()) {
            case 1:
                imageView.setImageResource(R.mipmap.systemmsg_ghj);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.deliverynotice_ghj);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.complaintresponse_ghj);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.feedback_ghj);
                break;

        }

        // "0" shows the unread marker and "1" hides it; any other value, null included, leaves its
        // visibility as it was.
        if ("0".equals(item.getState())) {
            ivStatus.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getState())) {
            ivStatus.setVisibility(View.GONE);

        }

        // The numeric time is turned into a string before Common.dateFormat formats it.
        helper.setText(R.id.item_tv_name, item.getTitle())
                .setText(R.id.item_tv_time, Common.dateFormat(String.valueOf(item.getTime())))
                .setText(R.id.item_tv_content, item.getContent());
    }
}
