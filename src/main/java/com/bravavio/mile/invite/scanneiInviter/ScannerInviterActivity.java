/*
 * Lets the user type a numeric invite code and bind it as their inviter. onClick validates the
 * input and sends the code with the stored account through InviteApi, and siResultCallback reads
 * the reply. A successful bind stores the invitor flag, posts an UpdateUser event and closes the
 * screen. Any other server reply or a network failure also closes it, while empty or non-numeric
 * input keeps it open.
 */
package com.bravavio.mile.invite.scanneiInviter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.bravavio.mile.R;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UpdateUser;
import com.bravavio.mile.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannerInviterActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editText;
    /**
     * Holds the most recent request; it is read only to log its URL.
     */
    private Call<SIResult> call;
    private Callback<SIResult> siResultCallback = new Callback<SIResult>() {
        @Override
        public void onResponse(Call<SIResult> call, Response<SIResult> response) {
            // Success needs an HTTP 2xx status, a parsed body and errcode 0. For example, HTTP 200
            // with errcode 1 falls through to the failure toast.
            if (response.isSuccessful() && response.body() != null &&
                    response.body().geterrcode() == 0) {

                if (response.body().getdata() != null && response.body().getdata().getdeltacoins() != null) {
                    Toast.makeText(ScannerInviterActivity.this, "绑定成功获得" + response.body().getdata().getdeltacoins() + "娃娃币",
                            Toast.LENGTH_SHORT).show();

                    // The flag is stored before the EventBus post, so subscribers that reread the
                    // saved user data already see the new value.
                    UserSaveDate.getSaveDate().setDate("invitor", "1");
                    EventBus.getDefault().post(new UpdateUser());

                    finish();
                } else {
                    Toast.makeText(ScannerInviterActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(ScannerInviterActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onFailure(Call<SIResult> call, Throwable t) {
            Toast.makeText(ScannerInviterActivity.this, "网络不好请稍候在请求一次", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_inviter);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(ScannerInviterActivity.this,
                R.id.toolbar,
                R.id.title,
                "输入邀请码",
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),
                new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        finish();
                    }
                });

        editText = findViewById(R.id.et);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: empty input, then the user's own id (compared as text), then the
        // numeric parse.
        if (TextUtils.isEmpty(editText.getText()))
            Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
        else if (editText.getText().toString().equals(UserSaveDate.getSaveDate().getDate("userid"))) {

            Toast.makeText(this, "绑定失败，不可以绑定自己的id", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            try {
                // the entered invite code must be numeric
                int invitor = Integer.parseInt(editText.getText().toString());
                call = NetClient.getNetClient().inviteApi().siResultCall(
                        UserSaveDate.getSaveDate().getDate("account"),
                        invitor);
                // enqueue runs asynchronously, and Retrofit on Android delivers siResultCallback
                // on the main thread, so its toasts and finish calls run there.
                call.enqueue(siResultCallback);
                Log.i("ypz", call.request().url().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入数字", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
