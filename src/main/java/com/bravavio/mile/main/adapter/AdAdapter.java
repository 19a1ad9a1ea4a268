/*
 * Shows a list of notices as swipeable ad images and opens a target screen when one is tapped.
 * setData sizes a slot list with one empty entry per notice; instantiateItem inflates a page,
 * stores its image view in that slot on first use, loads the notice image and attaches the click
 * handler. The stored view is what gets added to the container, returned as the page key and later
 * removed by destroyItem.
 */
package com.bravavio.mile.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.inner_browser.InnerBrowserActivity;
import com.bravavio.mile.invite.InviteActivity;
import com.bravavio.mile.main.net_result.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告适配器
 */

public class AdAdapter extends PagerAdapter {
    private SimpleDraweeView adView;
    private Context context;
    private List<Notice> notices;
    private List<SimpleDraweeView> list;

    public AdAdapter(Context context, List<Notice> notices) {
        this.context = context;
        setData(notices);
    }

    /**
     * Replaces the notices and rebuilds the slot list at the same length, so getCount matches
     * notices.size(); a null list throws at size().
     */
    public void setData(List<Notice> notices) {
        this.notices = notices;
        list = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            list.add(null);
        }
        // Tells the pager the count changed so it re-queries pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_ad_view, container, false);
        adView = (SimpleDraweeView) view.findViewById(R.id.ad);
        // Only the first call for a position fills the slot; later calls keep and re-add that
        // earlier view.
        if (list.get(position) == null) {
            list.set(position, adView);
        }
        adView.setImageURI(Uri.parse(notices.get(position).getimg_url()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = notices.get(position).gettargetUrl();
                Log.i("url", url);
                String title = notices.get(position).gettitle();
                // An empty target URL sends the user to the invite screen instead of the in-app
                // browser.
                if (!url.isEmpty()) {
                    Intent intent = new Intent(context, InnerBrowserActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, InviteActivity.class));
                }

            }
        });
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position from the slot list; the passed object is not used.
        container.removeView(list.get(position));
    }
}
