package com.bravavio.mile.user.myorder.express.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.bravavio.mile.R;
import com.bravavio.mile.user.myorder.net_result.ExpressData;

public class ExpressViewHolder extends BaseViewHolder {
    private TextView day;
    private TextView time;
    private TextView address;

    private ImageView icon;
    public ExpressViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets the icon by position. A signed-for entry at 0 gets the address icon. Rows 1 and 2 get
     * the up icon, and row 2 is smaller. All other rows, including an unsigned row 0, get the gray
     * icon.
     */
    public void init(ExpressData expressData,int position){
        day = findView(R.id.day);
        time = findView(R.id.time);
        address = findView(R.id.address);
        icon = findView(R.id.icon);
        time.setText(expressData.gettime());
        address.setText(expressData.getcontext());
        // A recycled holder may carry a smaller scale from an earlier row, so each bind starts at
        // full size.
        icon.setScaleX(1f);
        icon.setScaleY(1f);
        if(position==0&&expressData.getcontext().indexOf("签收")!=-1){
            icon.setImageResource(R.mipmap.express_address);
            // a signed-for first entry keeps the address icon
            return;
        }
        switch (position){
            case 1:icon.setImageResource(R.mipmap.express_up);
                break;
            // The scale shrinks from the full size set above: 1.0 becomes 0.92.
            case 2:icon.setImageResource(R.mipmap.express_up);icon.setScaleX(icon.getScaleX()-0.08f);icon.setScaleY(icon.getScaleY()-0.08f);break;
            // From the full size, the scale becomes 0.9.
            default:icon.setImageResource(R.mipmap.express_gray);icon.setScaleX(icon.getScaleX()-0.1f);icon.setScaleY(icon.getScaleY()-0.1f); break;
        }
    }
}
