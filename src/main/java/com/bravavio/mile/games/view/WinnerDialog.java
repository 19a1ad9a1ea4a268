/*
 * Shows a won item's image and name and lets the user share a download link to WeChat through the
 * Umeng share API. The constructor casts the context to Activity, sets the layout and finds the
 * views, so they exist before show(String, String) fills them. Cancel only dismisses, while share
 * builds the link with the stored user id, starts the share and then dismisses.
 */
package com.bravavio.mile.games.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravavio.mile.R;
import com.bravavio.mile.user.UserSaveDate;

public class WinnerDialog extends Dialog implements View.OnClickListener {
    private Button share;
    private Button cancle;
    private Activity activity;
    private String imgUrl;
    private SimpleDraweeView simpleDraweeView;
    private String name;
    private TextView tv_gname;


    public WinnerDialog(@NonNull Context context,String imgUrl,String name) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException; UMImage and
        // ShareAction both take this Activity.
        activity = (Activity) context;
        setContentView(R.layout.winner_dialog);
        this.imgUrl = imgUrl;
        this.name = name;
        initView();
    }

    private void initView() {
        simpleDraweeView = findViewById(R.id.sd);

        cancle = findViewById(R.id.cancle);
        share = findViewById(R.id.share);
        tv_gname = findViewById(R.id.tv_gname);
        cancle.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * Updates imgUrl but not the name field, since the name argument goes straight to the
     * TextView. Calling the plain show() instead leaves the image and name unset.
     */
    public void show(String imgUrl,String name){
        this.imgUrl = imgUrl;
        simpleDraweeView.setImageURI(imgUrl);
        tv_gname.setText(name);
        show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
               dismiss();
                break;
            case R.id.share:
                share_wx();
                dismiss();
                break;
        }
    }

    //    分享到微信
    public void share_wx() {
            // The stored userid is appended as the uid query parameter, so each shared link
            // carries the sharer's id.
            String share_url = "http://download.example/download/?uid="+ UserSaveDate.getSaveDate().getDate("userid");
            UMImage image = new UMImage(activity, R.drawable.mile);
            UMWeb web = new UMWeb(share_url);
            web.setTitle("咪乐抓娃娃");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("我在这里抓到娃娃啦~");//描述

        // Targets WeChat only; share() starts the flow, and onClick dismisses right after it
        // returns. The four callbacks are empty, so the result of the share is not acted on.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .withMedia(web)
                    .setCallback(new UMShareListener() {//回调监听器
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
        }


}
