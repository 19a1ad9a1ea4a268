/*
 * Shows a coin amount with its price in yuan and hands payment to a WeChat or Alipay activity. The
 * constructor stores context, coin count and mac_id, and onCreate derives the price and binds both
 * buttons. Each button starts its activity with mac_id and PayType in the intent, then dismisses
 * the dialog.
 */
package com.bravavio.mile.games.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.pay.AliPayActivity;
import com.bravavio.mile.wxapi.WXEntryActivity;

/**
 * 投币支付对话框
 */
public class OncePayDialog extends AlertDialog implements View.OnClickListener {
    private TextView wx;
    private TextView zfb;
    private int mac_id;
    private int WawaBb;
    private float WawaPrice;
    private TextView tv_wawab;
    /**
     * Kept so the click handler can launch activities from it.
     */
    private Context context;
    private TextView tv_price;

    public OncePayDialog(@NonNull Context context, int WawaBb, int mac_id) {
        // Always uses the R.style.dialog theme, whatever the caller wants.
        super(context, R.style.dialog);
        this.context = context;
        this.WawaBb = WawaBb;
        this.mac_id = mac_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_oncepay);
        wx = (TextView) findViewById(R.id.wx);
        zfb = (TextView) findViewById(R.id.zfb);
        tv_wawab = (TextView) findViewById(R.id.tv_wawab);
        tv_price = findViewById(R.id.tv_price) ;
        // Ten coins per yuan, and dividing by 10f keeps the fraction: WawaBb 25 gives 2.5, shown
        // as "2.5元", while 30 gives 3.0, shown as "3.0元".
        WawaPrice = WawaBb / 10f;
        tv_wawab.setText(WawaBb + "娃娃币");
        tv_price.setText(WawaPrice + "元");
        wx.setOnClickListener(this);
        zfb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx:
                Intent intentWx = new Intent();
                intentWx.setClass(context, WXEntryActivity.class);
                // The receiving activity reads mac_id as an int extra, since the field is an int
                // here.
                intentWx.putExtra("mac_id", mac_id);
                // Both payment branches send the same PayType 1; only the target activity differs.
                intentWx.putExtra("PayType", 1);
                context.startActivity(intentWx);
                dismiss();
                break;
            case R.id.zfb:
                Intent intentZfb = new Intent();
                intentZfb.setClass(context, AliPayActivity.class);
                intentZfb.putExtra("mac_id", mac_id);
                intentZfb.putExtra("PayType", 1);
                context.startActivity(intentZfb);
                dismiss();
                break;
        }
    }
}
