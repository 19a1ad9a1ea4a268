/*
 * Shows the user's invite card and lets them share it. Six buttons each show one character of the
 * stored user id, and a text view shows the stored inviter message. The share button captures the
 * invite layout as a bitmap, writes it as a PNG to external storage and opens a share panel with
 * that image. The toolbar back arrow closes the screen.
 */
package com.bravavio.mile.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.bravavio.mile.R;
import com.bravavio.mile.user.UserSaveDate;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends AppCompatActivity {

    /**
     * Holds the six character buttons in layout order bg1 to bg6, so the button at index i shows
     * character i of the user id.
     */
    private List<Button> viewList;
    private Button btn_share;
    private TextView tv_mes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        btn_share = findViewById(R.id.btn_share);
        btn_share.setVisibility(View.VISIBLE);
        tv_mes = findViewById(R.id.tv_mes);

        StatusBarUtil.setColor(InviteActivity.this, getResources().getColor(R.color.colorStatusMain), 0);

        BaseBarLayoutUtil barLayoutUtil = new BaseBarLayoutUtil();
        barLayoutUtil.initBar(
                InviteActivity.this,
                R.id.toolbar,
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),
                new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        Log.i("ypz", "lllllllllllll");
                        finish();
                    }
                }
        );


        viewList = new ArrayList<>();

        viewList.add((Button) findViewById(R.id.bg1));
        viewList.add((Button) findViewById(R.id.bg2));
        viewList.add((Button) findViewById(R.id.bg3));
        viewList.add((Button) findViewById(R.id.bg4));
        viewList.add((Button) findViewById(R.id.bg5));
        viewList.add((Button) findViewById(R.id.bg6));

        // The stored id must have at least six characters, because the loop reads positions 0 to
        // 5; an id such as "12345" makes substring throw at i = 5. Only the first six characters
        // are shown, so "1234567" shows 1 to 6.
        String userId = UserSaveDate.getSaveDate().getDate("userid");

        for (int i = 0; i < 6; i++) {
            viewList.get(i).setText(userId.substring(i, i + 1));
        }

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenshot();
            }
        });

        tv_mes.setText(UserSaveDate.getSaveDate().getDate("invitor_msg"));



    }






    /**
     * Captures ly_invite from its drawing cache, saves it as aiqu_share.png in the external
     * storage root, then shares the same in-memory bitmap. Saving and sharing are independent: the
     * share panel still opens if writing the file throws, and only a null bitmap stops the method.
     */
    private void screenshot() {
        View dView=findViewById(R.id.ly_invite);//要截的屏幕
        // Enable and build the cache first so that getDrawingCache returns the view as it is
        // currently drawn.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp=dView.getDrawingCache();
        if (bmp != null){
            try{
                // 获取内置SD卡路径
                String sdCardPath= Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath=sdCardPath+ File.separator+"aiqu_share.png";
                File file=new File(filePath);
                FileOutputStream os=new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 100 has no effect; the finally block
                    // closes the stream even when compress or flush throws.
                    bmp.compress(Bitmap.CompressFormat.PNG,100,os);
                    os.flush();
                } finally {
                    os.close();
                }
            }catch (Exception e){

            }
        }
        // With no rendered card there is nothing to share.
        if (bmp == null) {
            return;
        }


        UMImage imagebmp=new UMImage(InviteActivity.this, bmp);
        // Opens the share board with only the five SHARE_MEDIA targets listed, carrying the
        // captured bitmap as its media.
        new ShareAction(InviteActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .withMedia(imagebmp)
                .setCallback(new UMShareListener() {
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
                .open();

    }




}
