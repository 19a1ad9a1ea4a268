/*
 * Binds one Address to a row's name, address, phone and default checkbox. Clicks on the row body,
 * the delete and change labels and the checkbox are routed, by view id, to the matching
 * CheckAddressView method together with the bound Address. Views are looked up and listeners
 * attached on every init call, not in the constructor.
 */
package com.bravavio.mile.delivery_address.checkadress.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressView;
import com.bravavio.mile.delivery_address.net_result.Address;
import com.bravavio.mile.user.UserSaveDate;

public class AdressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private RelativeLayout addres_item;
    private TextView dele,changge;
    private TextView name,place,phone;
    private CheckBox checkBox;
    private CheckAddressView checkAddressView;
    private int index;

    public AdressHolder(View itemView, CheckAddressView checkAddressView) {
        super(itemView);
        this.checkAddressView = checkAddressView;
    }

    private Address address;

    /**
     * Called on each bind. If the address is null, only the position is updated, and the views and
     * the earlier bound address stay as they were.
     */
    public void init(Address address,int position){
        index = position;
        if (address!=null){
            this.address = address;
            dele = (TextView) itemView.findViewById(R.id.dele);
            changge = (TextView) itemView.findViewById(R.id.change);
            name = (TextView) itemView.findViewById(R.id.name);
            place= (TextView) itemView.findViewById(R.id.place);
            phone = (TextView) itemView.findViewById(R.id.phone);
            checkBox = (CheckBox) itemView.findViewById(R.id.ischeck);
            addres_item = (RelativeLayout) itemView.findViewById(R.id.addres_item);
            // The checkbox mirrors state == 1, and its label is chosen from that checked value:
            // the default-address text when checked, the set-default text otherwise.
            checkBox.setChecked(address.getState()==1);
            checkBox.setText(checkBox.isChecked()?"默认地址":"设置默认");
            // When the address has no name, the saved "weixin_name" value is shown instead.
            name.setText(address.getName()!=null?address.getName(): UserSaveDate.getSaveDate().getDate("weixin_name"));
            place.setText(address.getAddr());
            phone.setText(address.getTel());
            dele.setOnClickListener(this);
            changge.setOnClickListener(this);
            checkBox.setOnClickListener(this);
            addres_item.setOnClickListener(this);
        }
    }

    /**
     * Clicks from ids not listed do nothing. A click on the checkbox toggles it visually, but its
     * checked state is reset from getState on the next bind.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.change:
                checkAddressView.change(address);

                break;
            case R.id.addres_item:
                checkAddressView.seleAddress(address);
                break;
            case R.id.dele:{
                Log.i("ypz","dele");
                checkAddressView.dele(address);
            }
                break;
            case R.id.ischeck:
                checkAddressView.ischeck(address);
                break;
        }
    }
}
