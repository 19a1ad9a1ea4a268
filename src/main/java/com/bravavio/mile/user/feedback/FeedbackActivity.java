/*
 * Collects free-text feedback and posts it with the stored account, the mac_no from the launching
 * Intent, the app version and a fixed op of "0". The toolbar's subhead button checks the text and
 * enqueues the request. The shared callback finishes the activity on errcode 0 and otherwise shows
 * an error toast. sendFeedback builds the same request from a string passed in.
 */
package com.bravavio.mile.user.feedback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.MyStatusUtil;

import com.jaeger.library.StatusBarUtil;
import com.bravavio.mile.R;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.net_result.FeebackResult;
import com.bravavio.mile.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {

    private String mac_no;
    private Call<FeebackResult> feebackResultCall;
    /**
     * Never changed in the code here, so every request sends "0".
     */
    private String op = "0";
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initView();
    }

    private void initView() {
        mac_no = getIntent().getStringExtra("mac_no");
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorStatusMain),0);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, R.id.subhead, "反馈", "发送",
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        FeedbackActivity.this.finish();
                    }
                });
        // The listener reads editText, which is assigned a few lines later; this works because a
        // click can only happen after initView has returned.
        baseBarLayoutUtil.getSubheadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty rejects only zero-length text, so input made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(editText.getText())){
                    Toast.makeText(FeedbackActivity.this,"小哥哥我怎么感觉你的反馈没有写呢？赶紧告诉我们让我们帮你吊打服务器吧",Toast.LENGTH_SHORT).show();
                }else {
                    feebackResultCall = NetClient.getNetClient().getUserApi()
                            .feebackResultCall(UserSaveDate.getSaveDate().getDate("account")
                                    , editText.getText().toString(), mac_no, MyStatusUtil.getVersion(FeedbackActivity.this), op);
                    Log.i("ypz",feebackResultCall.request().url().toString());

                    feebackResultCall.enqueue(feebackResultCallback);
                }
            }
        });

        editText = (EditText) findViewById(R.id.feedback);
    }

    /**
     * The field initializer runs before onCreate, so the callback exists before any click can
     * enqueue a request. Retrofit on Android delivers it on the main thread, which the Toast and
     * finish calls need.
     */
    private retrofit2.Callback<FeebackResult> feebackResultCallback = new retrofit2.Callback<FeebackResult>() {
        @Override
        public void onResponse(Call<FeebackResult> call, Response<FeebackResult> response) {
            if (response.isSuccessful() && response.body() != null && response.body().geterrcode() == 0) {
                Toast.makeText(FeedbackActivity.this, "感谢你的反馈", Toast.LENGTH_SHORT).show();
                // Finishing only on success keeps the typed text in place for a retry after a busy
                // or failed response.
                FeedbackActivity.this.finish();
            } else {
                Toast.makeText(FeedbackActivity.this, "服务器繁忙哟小哥待会在反馈可以吗", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<FeebackResult> call, Throwable t) {
            Toast.makeText(FeedbackActivity.this, "服务器调皮啦，正被小妈子教训呢，小哥待会在反馈可以吗", Toast.LENGTH_SHORT).show();
        }
    };

    public void sendFeedback(String suggest) {
        // Differs from the button path: only an exactly empty string is rejected, and the prompt
        // goes through ToastUtil instead of Toast.
        if (("").equals(suggest)) {
            ToastUtil.show(FeedbackActivity.this, "请输入建议");
        } else {

            feebackResultCall = NetClient.getNetClient().getUserApi()
                    .feebackResultCall(UserSaveDate.getSaveDate().getDate("account")
                            , suggest, mac_no, MyStatusUtil.getVersion(this), op);
            Log.i("ypz",feebackResultCall.request().url().toString());

            feebackResultCall.enqueue(feebackResultCallback);
        }
    }
}
