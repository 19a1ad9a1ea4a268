/*
 * Sends the game screen's four network requests through Retrofit and turns each reply into a view
 * callback or, for feedback, a toast. Each public method builds a call tagged with the account
 * saved in UserSaveDate, stores it in its own field and enqueues it, so only the latest call of
 * each kind is held. Its matching callback field then checks the HTTP result and errcode. Trophy,
 * machine and video proof results are also kept in fields and passed to WawaGameView. The base is
 * Mosby's null-object presenter, so getView() returns a no-op view when none is attached, and a
 * reply arriving after detach is dropped instead of throwing.
 */
package com.bravavio.mile.games;

import android.util.Log;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.SampleApplicationLike;
import com.bravavio.mile.games.net_result.GetRoomTrophies;
import com.bravavio.mile.games.net_result.GetVideoProofBean;
import com.bravavio.mile.games.net_result.GetmacBymacid;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.net_result.FeebackResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WawaGamePresenter extends MvpNullObjectBasePresenter<WawaGameView> {

    private Call<GetRoomTrophies> getRoomTrophiesCall;
    private GetRoomTrophies getRoomTrophies;

    private Call<GetmacBymacid> getmacBymacidCall;
    private GetmacBymacid getmacBymacid;

    private Call<GetVideoProofBean> getVideoProofBeanCall;
    private GetVideoProofBean getVideoProofBean;


    private Call<FeebackResult> feebackResultCall;


    public WawaGamePresenter() {

    }

    /**
     * The URL is logged after enqueuing; request() only reads the built request and does not run
     * the call a second time.
     */
    public void getTrophies(String mac_id) {
        getRoomTrophiesCall = NetClient.getNetClient().getGamesApi().getRoomTrophiesCall(UserSaveDate.getSaveDate().getDate("account"), mac_id);
        getRoomTrophiesCall.enqueue(getRoomTrophiesCallback);
        Log.i("ypz", getRoomTrophiesCall.request().url().toString());
    }


    public void getmacBymacid(String macid) {
        getmacBymacidCall = NetClient.getNetClient().getGamesApi().getmacBymacid(UserSaveDate.getSaveDate().getDate("account"), macid);
        getmacBymacidCall.enqueue(getmacBymacidCallback);
        Log.i("ypzByMac", getmacBymacidCall.request().url().toString());
    }

    public void getVideoProof(String macid, String time) {
        getVideoProofBeanCall = NetClient.getNetClient().getGamesApi().getVideoproof(UserSaveDate.getSaveDate().getDate("account"), macid, time);
        getVideoProofBeanCall.enqueue(getVideoProofBeanCallback);

    }

    /**
     * Posts user feedback with the current account, machine number and version. The reply only
     * produces a toast, never a view callback.
     */
    public void Suggest(String suggest, String mac_no, String vesion) {
        feebackResultCall = NetClient.getNetClient().getUserApi().feebackResultCall(UserSaveDate.getSaveDate().getDate("account"), suggest, mac_no, vesion, "0");
        Log.i("ypz", feebackResultCall.request().url().toString());
        feebackResultCall.enqueue(feebackResultCallback);
    }


    /**
     * The callback fields are created with the presenter, so they exist before any request method
     * can enqueue them. Retrofit on Android runs onResponse on the main thread, which lets the
     * view be updated directly.
     */
    private Callback<GetRoomTrophies> getRoomTrophiesCallback = new Callback<GetRoomTrophies>() {
        @Override
        public void onResponse(Call<GetRoomTrophies> call, Response<GetRoomTrophies> response) {
            if (response.isSuccessful() && response.body() != null) {
                // A non-zero errcode leaves the field unchanged. If an earlier request succeeded,
                // that earlier trophy result is shown again; before any success the field is still
                // null and the view is not called.
                if (response.body().getErrcode() == 0) {
                    getRoomTrophies = response.body();
                }

                if (getRoomTrophies != null) {
                    Log.e("eW", "getRommm~~ is null");
                    getView().showTrophies(getRoomTrophies);

                } else {
                    Log.e("eW", "getRommm~~ is null");
                }
            }
        }

        @Override
        public void onFailure(Call<GetRoomTrophies> call, Throwable t) {

        }
    };
    private Callback<GetmacBymacid> getmacBymacidCallback = new Callback<GetmacBymacid>() {
        @Override
        public void onResponse(Call<GetmacBymacid> call, Response<GetmacBymacid> response) {

            if (response.isSuccessful() && response.body() != null) {
                // Same rule as the trophy reply: an error code keeps the last good machine result,
                // which is passed to the view again.
                if (response.body().getErrcode() == 0) {
                    getmacBymacid = response.body();
                }

                if (getmacBymacid != null) {
                    Log.e("eW", "getBy~~ is null");
                    getView().showMacBymacid(getmacBymacid);

                } else {
                    Log.e("eW", "getRommm~~ is null");
                }
            }

        }

        @Override
        public void onFailure(Call<GetmacBymacid> call, Throwable t) {

        }
    };

    private Callback<GetVideoProofBean> getVideoProofBeanCallback = new Callback<GetVideoProofBean>() {
        @Override
        public void onResponse(Call<GetVideoProofBean> call, Response<GetVideoProofBean> response) {
            if (response.isSuccessful() && response.body() != null) {
                // Unlike the rules above, a non-zero errcode drops the previous proof, which answered
                // another game.
                if (response.body().getErrcode() == 0) {
                    getVideoProofBean = response.body();
                } else {
                    getVideoProofBean = null;
                }

                if (getVideoProofBean != null) {
                    Log.e("eW", "getRommm~~ is null");
                    getView().onGetVideoproofSuccess(getVideoProofBean);

                } else {
                    Log.e("eW", "getRommm~~ is null");
                }
            }
        }

        @Override
        public void onFailure(Call<GetVideoProofBean> call, Throwable t) {

        }
    };


    private Callback<FeebackResult> feebackResultCallback = new Callback<FeebackResult>() {
        @Override
        public void onResponse(Call<FeebackResult> call, Response<FeebackResult> response) {
            // Every outcome ends in a toast. Errcode 0 thanks the user; an error code, an
            // unsuccessful HTTP status or an empty body shows the busy message; onFailure, reached
            // on network or parsing errors, shows its own message. The application context is
            // used, so the toast does not depend on an attached view.
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().geterrcode() == 0) {
                    Toast.makeText(SampleApplicationLike.mContext, "感谢你的反馈", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SampleApplicationLike.mContext, "服务器繁忙哟小哥待会在反馈可以吗", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(SampleApplicationLike.mContext, "服务器繁忙哟小哥待会在反馈可以吗", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onFailure(Call<FeebackResult> call, Throwable t) {
            Toast.makeText(SampleApplicationLike.mContext, "服务器调皮啦，正被小妈子教训呢，小哥待会在反馈可以吗", Toast.LENGTH_SHORT).show();

        }
    };
}
