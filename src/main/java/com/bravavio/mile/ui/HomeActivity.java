/*
 * Hosts five tab fragments in one container and switches between them by showing the chosen one
 * and hiding the rest. The radio buttons are renumbered 0 to 4, so a checked id serves as both
 * list index and fragment tag, and that tag is how fragments restored after recreation are found
 * again. Closing with the back key takes two presses within two seconds, and permission results
 * are passed to every tab.
 */
package com.bravavio.mile.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tencent.bugly.beta.Beta;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.ui.main.MainFragment;
import com.bravavio.mile.ui.my.MyFragment;
import com.bravavio.mile.ui.mydoll.MydollFragment;
import com.bravavio.mile.ui.mywawa.MyWawaFragment;
import com.bravavio.mile.ui.ranking.RankingFragment;
import com.bravavio.mile.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity {
    FrameLayout mFlContent;
    RadioGroup mRgMain;
    private MainFragment mMainFragment;
    private RankingFragment rankingFragment;
    private MydollFragment mMydollFragment;
    private MyFragment mMyFragment;
    private MyWawaFragment myWawaFragment;

    /**
     * Tab order here fixes the index used by showFragment and by the radio buttons: main, ranking,
     * doll, wawa, my.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int setActivityLayoutID() {

        return R.layout.activity_home;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Setting scaledDensity to density makes sp sizes ignore the user's font scale, so text
        // scales like dp.
        metrics.scaledDensity = metrics.density;
        // Any stored value other than "true", a missing one included, is replaced by "false", so
        // the key ends up holding one of those two strings.
        if (!"true".equals(SPUtils.get("screenshot", "", getApplicationContext()))) {
            SPUtils.put("screenshot", "false", getApplicationContext());
        }
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mRgMain = (RadioGroup) findViewById(R.id.rg_main);

        for (int i = 0; i < mRgMain.getChildCount(); i++) {
            // Each button's id becomes its position, so the listener's checkedId is the tab index
            // that showFragment expects.
            mRgMain.getChildAt(i).setId(i);
        }
        // A recreated activity gets back the tab fragments it had added (by their tab index as
        // tag); those are kept, and only missing ones are created.
        mMainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("0");
        rankingFragment = (RankingFragment) getSupportFragmentManager().findFragmentByTag("1");
        mMydollFragment = (MydollFragment) getSupportFragmentManager().findFragmentByTag("2");
        myWawaFragment = (MyWawaFragment) getSupportFragmentManager().findFragmentByTag("3");
        mMyFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("4");
        if (mMainFragment == null) {
            mMainFragment = MainFragment.newInstance();
        }
        if (rankingFragment == null) {
            rankingFragment = RankingFragment.newInstance();
        }
        if (mMydollFragment == null) {
            mMydollFragment = MydollFragment.newInstance();
        }
        if (myWawaFragment == null) {
            myWawaFragment = MyWawaFragment.newInstance();
        }
        if (mMyFragment == null) {
            mMyFragment = MyFragment.newInstance();
        }
        fragmentList.add(mMainFragment);
        fragmentList.add(rankingFragment);
        fragmentList.add(mMydollFragment);
        fragmentList.add(myWawaFragment);
        fragmentList.add(mMyFragment);

        // On recreation the fragment manager already holds the tabs, and adding them again would
        // put duplicates in the container; only the main tab is checked. They are added last to
        // first, so the main tab is placed on top.
        if (!mMainFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, mMyFragment, "4")
                    .add(R.id.fl_content, myWawaFragment, "3")
                    .add(R.id.fl_content, mMydollFragment, "2")
                    .add(R.id.fl_content, rankingFragment, "1")
                    .add(R.id.fl_content, mMainFragment, "0")
                    .commit();
        }
    }

    @Override
    protected void initData() {
        showFragment(0);
    }


    @Override
    protected void initEvent() {
        mRgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                showFragment(checkedId);
            }
        });
    }

    private void showFragment(int index) {
        // One transaction shows the chosen tab and hides the other four, so the fragments stay
        // alive and keep their state between switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (index == i) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved, at the cost of this change being lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
        // Checking a button that is already checked fires no listener, so the round trip from the
        // listener back to this call ends here.
        mRgMain.check(index);
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            press2Back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Written by the timer thread and read on the main thread, hence volatile.
     */
    private volatile boolean isExit;

    private void press2Back() {
        // The first press opens a two-second window, and a timer clears the flag and cancels
        // itself when the window ends; a press within the window finishes the activity and calls
        // Beta.unInit.
        if (!isExit) {
            isExit = true;
            Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            this.finish();
            Beta.unInit();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Beta.unInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every tab gets the result no matter which one made the request, so each tab has to check
        // requestCode itself.
        for (Fragment f : fragmentList) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
