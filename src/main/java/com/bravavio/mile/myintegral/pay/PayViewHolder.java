/*
 * Fills one row of the shared layout from a PayData record: the image, name, amount with a minus
 * prefix, note and formatted time. It matches GetViewHolder except for the sign.
 */
package com.bravavio.mile.myintegral.pay;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.myintegral.net_result.PayData;

import java.util.Date;

public class PayViewHolder extends RecyclerView.ViewHolder{
    private TextView num;
    private TextView name;
    private TextView type;
    private TextView day;
    private SimpleDraweeView simpleDraweeView;
    public PayViewHolder(View itemView) {
        super(itemView);
    }
    /**
     * Finds the child views again on every bind, so the holder keeps only the view references from
     * the row it bound last.
     */
    public void init(PayData data){
        num = (TextView) findView(R.id.num);
        name = (TextView) findView(R.id.name);
        type = (TextView) findView(R.id.type);
        day = (TextView) findView(R.id.day);
        simpleDraweeView = (SimpleDraweeView) findView(R.id.icon);
        simpleDraweeView.setImageURI(Uri.parse(data.getImg()));
        name.setText(data.getName());
        // The value is shown as sent after the prefix, so a num of "15" appears as "- 15".
        num.setText("- " +data.getNum());
        type.setText(data.getNote());
        // Date reads time as epoch milliseconds. The 0 is passed unchanged to the shared
        // formatter.
        day.setText(DateUtil.getDateFormat(new Date(data.getTime()),0));
    }

    private View findView(int id){
       return itemView.findViewById(id);
    }

}
