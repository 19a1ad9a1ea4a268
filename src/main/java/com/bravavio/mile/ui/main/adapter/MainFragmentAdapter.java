/*
 * Binds the machine list into square cells, each sized from the screen width. Each cell shows the
 * price, play mode, status badge, player count, name and image. Tapping the details text opens
 * WawaDetailsActivity with the item's price, name, message, image and good id. Status and price
 * styling depend on the item's state and classify values.
 */
package com.bravavio.mile.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.games.WawaDetailsActivity;
import com.bravavio.mile.ui.free.bean.FreeBean;

import java.util.List;

public class MainFragmentAdapter extends BaseQuickAdapter<FreeBean, BaseViewHolder> {
    /**
     * These fields are reassigned per row in convert, so they only hold the views of the last
     * bound row.
     */
    private TextView tv_playmodel, tv_peoplenum, tv_Status;
    private TextView name, tv_babydetails, price;
    private SimpleDraweeView icon;
    private RelativeLayout mRllayout;
    private ImageView iv_status;

    public MainFragmentAdapter(List<FreeBean> data) {
        super(R.layout.meachinery_item, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, final FreeBean item) {
        mRllayout = helper.getView(R.id.rl_layout);
        ViewGroup.LayoutParams params = mRllayout.getLayoutParams();
        // Integer division, so on a 1080-pixel-wide screen each cell is 1080 / 2 - 10 = 530 pixels
        // square.
        params.width = Common.getScreenWidth(mContext) / 2 - 10;
        params.height = Common.getScreenWidth(mContext) / 2 - 10;
        // 每个条目宽高为屏幕宽度的一半减10
        mRllayout.setLayoutParams(params);

        icon = helper.getView(R.id.icon);
        iv_status = helper.getView(R.id.iv_status);
        name = helper.getView(R.id.name);
        price = helper.getView(R.id.price);
        tv_babydetails = helper.getView(R.id.tv_babydetails);
        tv_peoplenum = helper.getView(R.id.tv_peoplenum1);
        tv_playmodel = helper.getView(R.id.tv_playmodel);
        tv_Status = helper.getView(R.id.item_tv_status);
        tv_babydetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentWaDeatils = new Intent();
                intentWaDeatils.setClass(MainFragmentAdapter.this.mContext, WawaDetailsActivity.class);
                intentWaDeatils.putExtra("priceValue", item.getPrice());
                intentWaDeatils.putExtra("name", item.getName());
                intentWaDeatils.putExtra("msg", item.getMsg());
                intentWaDeatils.putExtra("img", item.getImg());
                // good_id is sent as a String, so the receiving screen must read it as a string
                // extra.
                intentWaDeatils.putExtra("good_id", String.valueOf(item.getGood_id()));
                MainFragmentAdapter.this.mContext.startActivity(intentWaDeatils);



            }
        });

        if (item != null) {

            // A classify of 0 shows the item's own price, for example 20 becomes "20币/次", and
            // hides the play mode tag. Any other classify shows the mode tag and a price of 0
            // coins.
            if (item.getClassify() == 0) {
                price.setText(item.getPrice() + "币/次");
                tv_playmodel.setVisibility(View.GONE);
            } else {
                tv_playmodel.setVisibility(View.VISIBLE);
                price.setText("0币/次");
            }
            // State 1 is shown red as in game, 0 green as idle, and any negative value yellow as
            // maintenance. A state above 1 changes none of these views, so they keep whatever the
            // recycled row showed last.
            if (item.getState() == 1) {
                iv_status.setImageResource(R.mipmap.status_red);
                tv_Status.setText("游戏中");
                tv_Status.setBackgroundResource(R.drawable.retry_red);
            } else if (item.getState() == 0) {
                iv_status.setImageResource(R.mipmap.status_green);
                tv_Status.setText("空闲中");
                tv_Status.setBackgroundResource(R.drawable.retry_people);
            } else {
                if (item.getState() < 0) {
                    tv_Status.setText("维护中");
                    iv_status.setImageResource(R.mipmap.status_yellow);
                    tv_Status.setBackgroundResource(R.drawable.shape_rect);
                }

            }

            // The count is formatted with %d, so 3 users shows as "3人". The DefaultLocale lint
            // warning is suppressed on this method for this format call.
            tv_peoplenum.setText(String.format("%d人", item.getUserCnt()));


            // A null name or classtitle leaves the view's previous text unchanged rather than
            // clearing it.
            if (item.getName() != null) {
                name.setText(item.getName());
            }
            if (item.getClasstitle() != null) {
                tv_playmodel.setText(item.getClasstitle());
            }
            if (item.getImg() != null) {
                // Any URL containing "gif" anywhere is loaded through Glide as an animated GIF.
                // All others go through Common.glide.
                if (item.getImg().contains("gif")) {
                    Glide.with(mContext)
                            .load(item.getImg())
                            .asGif()
                            .into(icon);
                } else {
                    Common.glide(icon, item.getImg());
                }

            }

        }
    }
}
