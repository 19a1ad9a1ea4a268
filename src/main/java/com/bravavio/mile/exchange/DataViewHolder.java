/*
 * Binds one exchange Item to a CheckBox row: the label is the price followed by "积分" with the name
 * on a second line, and the box mirrors the item's check flag. A click hands the item to
 * ExchangeView.change, which marks it as the only selected item and refreshes the list; any
 * binding error is only logged.
 */
package com.bravavio.mile.exchange;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import appUtil.BaseViewHolder;

import com.bravavio.mile.R;
import com.bravavio.mile.exchange.net_result.Item;

class DataViewHolder extends BaseViewHolder {
    private CheckBox checkBox;
    private ExchangeView exchangeView;
    public DataViewHolder(View itemView,ExchangeView exchangeView) {
        super(itemView);
        this.exchangeView=exchangeView;
    }
    public void init(final Item item){
        try {
            checkBox=findView(R.id.check);
            checkBox.setText(item.getPrice()+"积分"+"\n"+item.getName());
            checkBox.setChecked(item.isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box state is set here for immediate feedback, but change() then rebinds
                    // every row from the items' flags.
                    checkBox.setChecked(!checkBox.isChecked());
                    exchangeView.change(item);
                }
            });

        } catch (Exception e) {
            Log.i("ypz","" + e.getMessage());
        }

    }
}
