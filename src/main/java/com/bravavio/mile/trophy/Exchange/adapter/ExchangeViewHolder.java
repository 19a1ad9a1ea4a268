/*
 * Shows one trophy row with its name, image, remaining stock and chosen quantity, plus buttons to
 * raise or lower the quantity. The holder keeps its own copy of the quantity, kept between one and
 * the remaining stock, and reports each change to the view, which passes it on to the presenter.
 * init must run before any click, since it sets the row fields and click listeners; each rebind
 * reloads the copy from the Exchangge.
 */
package com.bravavio.mile.trophy.Exchange.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.trophy.Exchange.Exchangge;
import com.bravavio.mile.trophy.Exchange.ExchanggeView;

public class ExchangeViewHolder extends BaseViewHolder implements View.OnClickListener {
    private SimpleDraweeView simpleDraweeView;

    private TextView name,num,exchangNum;
    private ImageView sum,sub;
    private ExchanggeView exchanggeView;

    public ExchangeViewHolder(View itemView , ExchanggeView exchanggeView) {
        super(itemView);
        this.exchanggeView=exchanggeView;
    }
    private Exchangge exchangge;
    private int absoluteQuantity,initQuantity;
    public void init(Exchangge exchangge){
        // Remaining stock: total minus the amount already exchanged
        absoluteQuantity=exchangge.getTrophy().getTotal()-exchangge.getTrophy().getChange_num();
        initQuantity=exchangge.getInitQuantity();
        name= findView(R.id.name);
        num= findView(R.id.num);
        exchangNum= findView(R.id.exchange);
        simpleDraweeView= findView(R.id.icon);
        // A null image URL skips loading the image.
        if(exchangge.getTrophy().getImg()!=null)
        simpleDraweeView.setImageURI(Uri.parse(exchangge.getTrophy().getImg()));
        this.exchangge=exchangge;
        name.setText(exchangge.getTrophy().getName());
        num.setText(absoluteQuantity+"个");
        exchangNum.setText(""+initQuantity);
        sub= findView(R.id.sub);
        sum= findView(R.id.sum);
        sub.setOnClickListener(this);
        sum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sum:

                Log.i("ypz","dianjile");
                // Example: total 10 and change_num 7 leave 3 in stock; once the quantity reaches
                // 3, a tap on plus shows a toast and changes nothing.
                if(initQuantity>=absoluteQuantity){
                    Toast.makeText(getContext(),"已达最大数量了客官",Toast.LENGTH_SHORT).show();
                }else{
                    // Only the holder's copy changes here; the Exchangge itself is updated by the
                    // presenter through the view.
                    initQuantity++;
                    exchanggeView.chanage(exchangge,initQuantity);
                }
                break;
            case R.id.sub:
                // Only a quantity of exactly one blocks the decrease, so a quantity can never go
                // below one from this button.
                if(initQuantity==1)
                    Toast.makeText(getContext(),"最少数量为一个不能在减啦",Toast.LENGTH_SHORT).show();
                else{
                    initQuantity--;
                    exchanggeView.chanage(exchangge,initQuantity);
                }
                break;
        }
    }
}
