/*
 * Test screen that receives game and room callbacks through GameListener and AppCompleteListener
 * and shows each in a TextView. Each callback that touches a view wraps its work in runOnUiThread,
 * so it can be called from a non-UI thread. macId is read from the launching Intent.
 */
package com.bravavio.mile.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.AppCompleteListener;
import appUtil.GameListener;

import com.bravavio.mile.R;

import quasalio.AppBarrage;
import quasalio.GetPlayerInfo;
import quasalio.OtherSuccess;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;
import quasalio.UserOtherLogin;

public class GameActivity extends AppCompatActivity implements GameListener, AppCompleteListener,View.OnClickListener {
    private TextView room,appBarrageText,roomBarrageText,resultText,player;
    private Runnable runnable;
    private String macId;
    private Button d,f,l,r,s;
    private Button b,sendB;
    private Button send;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Null when the Intent has no "macId" extra.
        macId=getIntent().getStringExtra("macId");

        room=(TextView)findViewById(R.id.room);
        appBarrageText=(TextView)findViewById(R.id.app);
        roomBarrageText=(TextView)findViewById(R.id.bar);
        resultText=(TextView)findViewById(R.id.res);
        player=(TextView)findViewById(R.id.player);
    }

    @Override
    public void barrage(final AppBarrage appBarrage) {
        // runOnUiThread runs the task at once on the UI thread, or posts it there from any other
        // thread; the final parameter lets the Runnable capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appBarrageText.setText("appBarrage"+appBarrage.getBarrage());
            }
        });
    }

    @Override
    public void userOtherLogin(final UserOtherLogin userOtherLogin) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the id of the user reported by the UserOtherLogin callback.
                Toast.makeText(GameActivity.this, userOtherLogin.getUserid()+"登陆了",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void start() {

    }

    @Override
    public void result(final int result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a result of 1 shows "caught"; 0 or any other value shows "not caught".
                resultText.setText(result==1?"捉到了":"没捉到");
            }
        });
    }

    @Override
    public void updateRoom(final UpdateRoomInfo updateRoomInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the room's user count from the update.
                room.setText("房间人数"+updateRoomInfo.getUsersCount());
            }
        });
    }

    @Override
    public void barrage(final RoomBarrage roomBarrage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roomBarrageText.setText("房间弹幕"+roomBarrage.getBarrage());
            }
        });
    }

    @Override
    public void getPlayerInfo(final GetPlayerInfo getPlayerInfo) {
        // Logged on the calling thread, before the UI update is posted.
        Log.i("ypz","............");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.setText("玩家信息"+getPlayerInfo.getname());
            }
        });
    }

    @Override
    public void getOtherSuccess(final OtherSuccess otherSuccess) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){}
    }
}
