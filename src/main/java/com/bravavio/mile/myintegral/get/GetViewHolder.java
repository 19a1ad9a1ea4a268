/*
 * Fills one list row from a record: the image from its URL string, the name, the amount with a
 * plus prefix, the note and the formatted timestamp.
 */
package com.bravavio.mile.myintegral.get;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.myintegral.net_result.GetData;

import java.util.Date;

class GetViewHolder extends RecyclerView.ViewHolder{
    private TextView num;
    private TextView name;
    private TextView type;
    private TextView day;
    private SimpleDraweeView simpleDraweeView;
    public GetViewHolder(View itemView) {
        super(itemView);
    }
    /**
     * Looks up the child views again on every bind rather than once in the constructor, then
     * writes each field of the record into them.
     */
    public void init(GetData data){
        num = (TextView) findView(R.id.num);
        name = (TextView) findView(R.id.name);
        type = (TextView) findView(R.id.type);
        day = (TextView) findView(R.id.day);
        simpleDraweeView = (SimpleDraweeView) findView(R.id.icon);
        simpleDraweeView.setImageURI(Uri.parse(data.getImg()));
        name.setText(data.getName());
        // The amount is shown exactly as received after a prefix, so a num of "20" appears as "+
        // 20".
        num.setText("+ "+data.getNum());
        type.setText(data.getNote());
        // java.util.Date's constructor takes time as milliseconds since the epoch. The 0 is passed
        // unchanged to the shared formatter.
        day.setText(DateUtil.getDateFormat(new Date(data.getTime()),0));
    }

    private View findView(int id){
        return itemView.findViewById(id);
    }

}
