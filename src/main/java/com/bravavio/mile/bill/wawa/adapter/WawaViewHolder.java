/*
 * Fills one bill row with the entry's title, its formatted time and its amount, signed by the
 * entry's type.
 */
package com.bravavio.mile.bill.wawa.adapter;

import android.view.View;
import android.widget.TextView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.bravavio.mile.R;
import com.bravavio.mile.bill.wawa.net_result.Data;

import java.util.Date;

public class WawaViewHolder  extends BaseViewHolder {

    public WawaViewHolder(View itemView) {
        super(itemView);
    }

    private TextView type;
    private TextView date;
    private TextView num;

    public void init(Data data){
        type = findView(R.id.type);
        date = findView(R.id.date);
        num = findView(R.id.isr);

        type.setText(data.getTitle());
        // time is read as epoch milliseconds by java.util.Date before it is handed to DateUtil
        // with mode 0.
        date.setText(DateUtil.getDateFormat(new Date(data.getTime()), 0));

        // Example: type "add" with num 5 shows "+5", and any other type with num 3 shows "-3"; a
        // missing type reads as "add" through getType.
        num.setText((data.getType().equals("add")?"+":"-")+data.getNum());
    }
}
