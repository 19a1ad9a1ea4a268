/*
 * Binds each Trophy to a trophy_item row: icon, name, the count still held, the points text and a
 * checkbox taken from the item's check flag. The checkbox is registered as a child click target,
 * so toggling is handled by whoever listens to the adapter.
 */
package com.bravavio.mile.ui.mydoll.adapter;

import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.trophy.net_result.Trophy;

import java.util.List;

public class MydollAdapter extends BaseQuickAdapter<Trophy,BaseViewHolder>   {

    private SimpleDraweeView simpleDraweeView;
    private TextView name;
    private TextView num;
    private TextView exchange;
    private CheckBox checkBox;
    public MydollAdapter(List<Trophy> data) {
        super(R.layout.trophy_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Trophy item) {
        simpleDraweeView = helper.getView(R.id.icon);
        name = helper.getView(R.id.name);
        num = helper.getView(R.id.num);
        exchange = helper.getView(R.id.exchange);
        checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.ischeck());
        name.setText(item.getName());
        // The count held is total minus change_num, so total 5 and change_num 2 shows 3; the
        // points line below repeats that count as the multiplier.
        num.setText("寄存中  "+(item.getTotal()-item.getChange_num())+"个");
        exchange.setText("可换积分\n"+item.getChange_score()+"*"+(item.getTotal()-item.getChange_num()));
        simpleDraweeView.setImageURI(Uri.parse(item.getImg()));
        helper.addOnClickListener(R.id.checkbox);
    }
}
