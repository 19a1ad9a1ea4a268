/*
 * Fills one order-item row with its name, count and image, using fallbacks when the item lacks a
 * name or count.
 */
package com.bravavio.mile.user.myorder.OrderItemMessage.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.net_result.WawaItem;

public class ItemMessageViewHolder extends BaseViewHolder {
    private TextView name;
    private TextView num;
    private SimpleDraweeView simpleDraweeView;
    public ItemMessageViewHolder(View itemView) {
        super(itemView);

    }

    public void init(WawaItem orderItemMessage) {
        // A null item leaves the row's views as they were.
        if (orderItemMessage != null) {
            simpleDraweeView = findView(R.id.icon);
            name = findView(R.id.name);
            num = findView(R.id.num);

            // A missing name falls back to the value stored under "name" in UserSaveDate.
            name.setText(orderItemMessage.getname()==null? UserSaveDate.getSaveDate().getDate("name"):orderItemMessage.getname());
            // A missing count shows a fixed default count text.
            num.setText(orderItemMessage.getnum()==null?"1个":orderItemMessage.getnum());
            // A bad image address is caught and printed, and the row keeps its name and count.
            try {
                simpleDraweeView.setImageURI(Uri.parse(orderItemMessage.getimg()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
