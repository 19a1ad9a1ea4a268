/*
 * Binds tracking entries to list rows, reusing inflated rows through a ViewHolder kept in each
 * view's tag. Row 0 gets its own text color and connector visibility. Each entry's time string is
 * split at spaces into a day field and a clock field.
 */
package com.bravavio.mile.user.Logistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.user.Logistics.net_result.LogisticsData;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    private List<LogisticsData> list;
    private Context context;

    public LogisticsAdapter(Context context,List<LogisticsData> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; show passes it in only after the presenter has checked that
        // data is present.
        return list.size();
    }

    @Override
    public LogisticsData getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row may have been position 0 before, so both branches below set visibility
        // and color explicitly instead of relying on the layout defaults.
        if(view == null){
            holder = new ViewHolder();
            view = View.inflate(context,R.layout.logistics_item,null);
            holder.day = (TextView) view.findViewById(R.id.time_day);
            holder.detail = (TextView) view.findViewById(R.id.time_detail);
            holder.state = (FrameLayout) view.findViewById(R.id.state);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.lineTop = view.findViewById(R.id.line_top);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        LogisticsData logisticsData = getItem(i);
        // The newest entry is highlighted and has no connecting line above it
        if(i == 0){
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.content.setTextColor(context.getResources().getColor(R.color.colorOrange));
        }else{
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.content.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        holder.content.setText(logisticsData.getContext());
        String time = logisticsData.getTime();
        // Expects at least one space: "day clock" gives times[0]="day" and times[1]="clock", and
        // any parts after a second space are not shown.
        String[] times = time.split(" ");
        holder.day.setText(times[0]);
        holder.detail.setText(times[1]);
        return view;
    }

    private class ViewHolder{
        TextView day;
        TextView detail;
        FrameLayout state;
        TextView content;
        View lineTop;
    }
}
