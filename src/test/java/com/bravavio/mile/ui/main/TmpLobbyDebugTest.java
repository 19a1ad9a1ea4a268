package com.bravavio.mile.ui.main;

import android.util.Log;
import appUtil.SendBarrage;
import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import quasalio.AppBarrage;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class TmpLobbyDebugTest {
    static volatile Object got;
    public static class Catcher {
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void on(AppBarrage a) { Log.e("TMPDBG", "got appBarrage " + a.getBarrage()); got = a; }
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void on2(SendBarrage a) { Log.e("TMPDBG", "saw SendBarrage"); }
    }
    @Test
    public void debug() {
        UserSaveDate.getSaveDate().setDate("userid", "1001");
        EventBus.getDefault().register(new Catcher());
        Wait.until("settle", new Callable<Boolean>() { public Boolean call() { return System.nanoTime() % 3 == 0; } });
        try { Thread.sleep(2000); } catch (Exception e) {}
        EventBus.getDefault().post(new SendBarrage(1, "抓中了", ""));
        Wait.until("appBarrage", new Callable<Boolean>() { public Boolean call() { return got != null; } });
    }
}
