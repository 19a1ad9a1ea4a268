/*
 * Offers two buttons, one that closes the dialog and one that posts a PlayGameSubscribe event on
 * the default EventBus. Each constructor fills only some of mac_id and classify, so the others
 * stay null or 0. onCreate sets the layout and then initView binds the views, which also chooses
 * the icon from classify.
 */
package com.bravavio.mile.games.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.PlayGameSubscribe;

import com.bravavio.mile.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏结束弹框
 */
public class LoseDialog extends Dialog  implements View.OnClickListener{
    private TextView nolove;
    private TextView agein;
    private String mac_id;
    private ImageView lose_icon;
    private int classify;
    /**
     * Leaves classify at 0, so the default icon stays.
     */
    public LoseDialog(@NonNull Context context,String mac_id) {
        super(context);
        this.mac_id = mac_id;
    }

    /**
     * Leaves mac_id null, so the retry button posts the fallback id "123".
     */
    public LoseDialog(@NonNull Context context,int classify) {
         super(context);
        this.classify = classify;
    }

    public LoseDialog(@NonNull Context context, @StyleRes int themeResId,String mac_id,int classify) {
        super(context, themeResId);
        this.mac_id = mac_id;
        this.classify = classify;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lose_dialog);
        initView();

    }

    private void initView() {
        nolove = findViewById(R.id.nolove);
        agein = findViewById(R.id.agin);
        lose_icon = findViewById(R.id.lose_icon);
        nolove.setOnClickListener(this);
        agein.setOnClickListener(this);
        Log.i("losrclassify",classify+"");
        // Only classify 1 swaps the icon; any other value keeps the layout's image.
        if(classify ==1){
            lose_icon.setImageResource(R.mipmap.bad_scoop_no);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nolove:
                dismiss();
                break;
            case R.id.agin:
                // A null mac_id falls back to the literal "123". This branch does not dismiss, so
                // the dialog stays open after posting the event.
                String macId=mac_id==null?"123":mac_id;
                Log.i("ypz",String.valueOf(mac_id==null));
                EventBus.getDefault().post(new PlayGameSubscribe(macId,0,0));
                break;
        }
    }
}
