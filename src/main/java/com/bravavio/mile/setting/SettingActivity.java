/*
 * Builds the settings screen: music and effect volume sliders, switches for game video, vibration
 * and screenshot, a version label and a link to AboutActivity. Each control starts from a stored
 * value and writes back on every change. The video and vibration switches also post a GameSetting
 * on the default EventBus, type 2 or 3, with the new state. The screenshot flag lives apart, in
 * SPUtils, as the string "true" or "false". navigationToDo, the BaseBarNavigation callback passed
 * to the toolbar, finishes the activity.
 */
package com.bravavio.mile.setting;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.MyStatusUtil;

import com.jaeger.library.StatusBarUtil;
import com.bravavio.mile.R;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends AppCompatActivity implements BaseBarNavigation{
    private Switch gameVideo,gameBg,gameVib,musicBg,screenshot;
    private RelativeLayout Rl_update;
    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // A statusBarAlpha of 0 applies the colour with no added translucent shade.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorStatusMain),0);
        initView();
    }

    private void initView() {
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "设置", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), this);

        AudioManager mAudioManager;

        Context mContext = getApplicationContext();

        mAudioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);

        int mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ;
        int mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) ;

        // The slider's raw progress is stored under "musicVolume"; it is not applied to the
        // AudioManager stream here.
        int musicVolume = UserSaveDate.getSaveDate().getGameInt("musicVolume");
        SeekBar sb_music = (SeekBar) findViewById(R.id.music_volume);
        // Progress is restored before the listener is attached, so restoring it does not save the
        // value again.
        sb_music.setProgress(musicVolume);
        sb_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The fromUser flag is ignored, and the callback fires on each step of a drag, so
                // the value is saved many times during one drag.
                Log.i("progress",""+i);
                UserSaveDate.getSaveDate().setGameInt("musicVolume",i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int effectVolume = UserSaveDate.getSaveDate().getGameInt("effectVolume");
        SeekBar sb_effect = (SeekBar) findViewById(R.id.effect_volume);
        sb_effect.setProgress(effectVolume);
        sb_effect.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                UserSaveDate.getSaveDate().setGameInt("effectVolume",i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        gameVideo=findViewById(R.id.gamevideo);
        // Checked state is restored before the listener is attached, so opening the screen neither
        // saves nor posts an event.
        gameVideo.setChecked(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));
        gameVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UserSaveDate.getSaveDate().setGameSetting("isGameVideo",b);
                // Type 2 is game video, as listed in GameSetting; subscribers receive the new
                // state.
                EventBus.getDefault().post(new GameSetting(2,b));
            }
        });

        gameVib=findViewById(R.id.gamevid);
        gameVib.setChecked(UserSaveDate.getSaveDate().getGameSetting("isGameVib"));

        gameVib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UserSaveDate.getSaveDate().setGameSetting("isGameVib",b);
                // Type 3 is vibration.
                EventBus.getDefault().post(new GameSetting(3,b));
            }
        });
        screenshot=findViewById(R.id.calsh);
        // Any stored value but exactly "true", including the "" default when unset, shows the
        // switch off.
        Object screenshotFlag = SPUtils.get("screenshot", "", getApplication());
        if ("true".equals(screenshotFlag)){
            screenshot.setChecked(true);
        }else {
            screenshot.setChecked(false);
        }
        screenshot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The stored string is flipped from its current value rather than set from b. The
                // switch started from that same value, so each toggle keeps the two matching.
                Object screenshotFlag = SPUtils.get("screenshot", "", getApplication());
                if ("true".equals(screenshotFlag)){
                    SPUtils.put("screenshot","false",getApplication());
                }else {
                    SPUtils.put("screenshot","true",getApplication());
                }
            }
        });
        tv_version=findViewById(R.id.tv_version);
        tv_version.setText("当前版本:"+"v"+MyStatusUtil.getVersion(this));


        findViewById(R.id.tv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
    }

    @Override
    public void navigationToDo() {
        finish();
    }
}
