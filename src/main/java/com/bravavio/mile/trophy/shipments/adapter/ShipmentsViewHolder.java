/*
 * Fills one shipment row and handles its minus and plus buttons, keeping the chosen quantity
 * between 1 and the trophy's remaining count. Each accepted step changes the holder's copy of the
 * quantity and reports the new value, together with the choice, to ShipmentsView.
 */
package com.bravavio.mile.trophy.shipments.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.trophy.shipments.ShipmentsView;

public class ShipmentsViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView name;
    private TextView num;
    private TextView exchangNum;
    private ImageView sub;
    private ImageView sum;
    private SimpleDraweeView simpleDraweeView;
    private ShipmentChangge shipmentChangge;
    /**
     * Quantity shown for this row, copied from the choice on each bind and then stepped by the
     * buttons.
     */
    private int initQuantity;
    private int absoluteQuantity;
    private ShipmentsView shipmentsView;

    public ShipmentsViewHolder(View itemView,ShipmentsView shipmentsView) {
        super(itemView);
        this.shipmentsView=shipmentsView;
    }
       public void init(ShipmentChangge shipmentChangge) {
           // The remaining count is total minus change_num, and it caps the plus button; for
           // example, a total of 5 with 2 already changed gives 3.
           absoluteQuantity=shipmentChangge.getTrophy().getTotal()-shipmentChangge.getTrophy().getChange_num();
           this.initQuantity = shipmentChangge.getInitQuantity();
           name = findView(R.id.name);
           num = findView(R.id.num);
           exchangNum = findView(R.id.exchange);
           simpleDraweeView = findView(R.id.icon);
           if (shipmentChangge.getTrophy().getImg()!=null) {
               simpleDraweeView.setImageURI(Uri.parse(shipmentChangge.getTrophy().getImg()));
           }

           this.shipmentChangge = shipmentChangge;
           name.setText(shipmentChangge.getTrophy().getName());
           num.setText(absoluteQuantity + "个");
           exchangNum.setText(initQuantity + "");
           sub = findView(R.id.sub);
           sum = findView(R.id.sum);
           sub.setOnClickListener(this);
           sum.setOnClickListener(this);
       }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub:
                // One is the floor, so minus at 1 only shows a toast.
                if (initQuantity==1){
                    Toast.makeText(getContext(),"最少数量为一个不能在减啦",Toast.LENGTH_SHORT).show();
                }else {
                    initQuantity-=1;
                    shipmentsView.chanage(shipmentChangge,initQuantity);
                }
                break;
            case R.id.sum:
                Log.i("ypz","dianjile");
                // At the remaining count the plus button only shows a toast; with 3 left, presses
                // go 1, 2, 3 and then stop.
                if (initQuantity==absoluteQuantity){
                    Toast.makeText(getContext(),"已达最大数量了客官",Toast.LENGTH_SHORT).show();
                }else {
                    initQuantity += 1;
                    shipmentsView.chanage(shipmentChangge,initQuantity);
                }
                break;
        }
    }
}
