/*
 * Displays one machine entry in a list row and opens the game screen when the row is tapped. init
 * has to run first: it stores the entry, looks up the row's views, fills in price, play mode,
 * status, name and picture, and registers the holder as click listener only for a state of zero or
 * above. onClick checks the state again and either shows a maintenance toast or passes the entry's
 * fields as extras to WawaGameActivity.
 */
package com.bravavio.mile.main.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import appView.StrokeTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.games.WawaGameActivity;
import com.bravavio.mile.main.MainView;
import com.bravavio.mile.main.net_result.Machineries;

public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private SimpleDraweeView icon;
    private TextView tv_status;
    private StrokeTextView name, price;
    private Machineries machineries;
    private View view;
    private TextView tv_playmodel;
    private ImageView iv_status;
    private MainView mainView;

    public ViewHolder(View view, MainView mainView) {
        super(view);
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        try {

            // A negative state means maintenance, so no game is started.
            if (machineries.getState() < 0) {
                Toast.makeText(mainView.getActivity(), "机器维护中...", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mainView.getActivity(), WawaGameActivity.class);
                intent.putExtra("mac_add", machineries.getMac_addr());
                intent.putExtra("mac_id", machineries.getMac_id());
                intent.putExtra("good_id", machineries.getGood_id());
                intent.putExtra("mac_no", machineries.getMac_no());
                intent.putExtra("name", machineries.getName());
                // A missing user id is replaced by a placeholder text so the extra is never null.
                intent.putExtra("userId", machineries.getUser_id() == null ? "不存在ID" : machineries.getUser_id());
                intent.putExtra("img", machineries.getIamgeUrl());
                intent.putExtra("url1", machineries.getRd_url1());
                intent.putExtra("url2", machineries.getRd_url2());
                intent.putExtra("state", machineries.getState());
                intent.putExtra("msg", machineries.getMsg());
                intent.putExtra("pirce", machineries.getPirces());
                intent.putExtra("classify",machineries.getClassify());
                intent.putExtra("priceValue",machineries.getPircesValue());
                itemView.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            // If init has not stored an entry, getState throws here and the error is only logged,
            // so the tap does nothing.
            Log.i("ypz", "" + e.getMessage());
        }

    }

    @SuppressLint("WrongViewCast")
    public void init(Machineries machineries) {
        this.machineries = machineries;
        icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        name = (StrokeTextView) itemView.findViewById(R.id.name);
        price = (StrokeTextView) itemView.findViewById(R.id.price);
        tv_playmodel = (TextView) itemView.findViewById(R.id.tv_playmodel);
        if (machineries != null) {
            Log.i("Ys",machineries.getClassify()+"");
            // Classify 0 shows the entry's price and hides the play-mode label; any other value
            // shows "免费" (free) and the label.
            if (machineries.getClassify() == 0) {
                if (machineries.getPirces() != null) {
                    price.setText(machineries.getPirces());
                }
                tv_playmodel.setVisibility(View.GONE);
            } else {
                price.setText("免费");
                tv_playmodel.setVisibility(View.VISIBLE);
            }

            // State 1 shows in game, 0 idle and negative maintenance; any state above 1 leaves the
            // text unchanged.
            if (machineries.getState() == 1) {
                tv_status.setText("游戏中");
            } else if (machineries.getState() == 0) {
                tv_status.setText("空闲中");
            } else if (machineries.getState() < 0) {
                tv_status.setText("维护中");
                if (machineries.getGood_id() == null) {
                    tv_status.setText("维护中");
                }
            }
            if (machineries.getName() != null) {
                name.setText(machineries.getName());
            }
            // The picture loads only when both the class title and image URL are present.
            if (machineries.getClasstitle() != null && machineries.getIamgeUrl() != null) {
                icon.setImageURI(Uri.parse(machineries.getIamgeUrl()));
            }
        }

        // Entries in maintenance or with no entry get no listener from this call.
        if (machineries != null && machineries.getState() >= 0)
            itemView.setOnClickListener(this);
    }
}
