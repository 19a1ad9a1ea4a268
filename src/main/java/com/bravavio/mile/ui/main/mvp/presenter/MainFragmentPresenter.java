/*
 * Drives the main fragment: it loads the index data and pages of the free list through
 * MainFragmentModel and forwards each result to the view, and it runs an account flow with direct
 * Retrofit calls. NewcreateUser or createUser sends stored WeChat values to create a user; on
 * errcode 0 either callback passes the returned account to getUserDate, which logs in. A
 * successful login copies the user fields into UserSaveDate, posts a UserScokeLogin event and asks
 * the view to refresh. Each Call field holds the latest request of its kind, and the callbacks are
 * fixed fields shared by every call.
 */
package com.bravavio.mile.ui.main.mvp.presenter;

import android.util.Log;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.main.UserScokeLogin;
import com.bravavio.mile.main.net_result.Create;
import com.bravavio.mile.main.net_result.UserResult;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.bean.MainFragmentBean;
import com.bravavio.mile.ui.main.mvp.contract.MainFragmentContract;
import com.bravavio.mile.ui.main.mvp.model.MainFragmentModel;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragmentPresenter extends BasePresenter<MainFragmentContract.View> implements MainFragmentContract.Presenter {
    private MainFragmentModel model = new MainFragmentModel();

    public MainFragmentPresenter(MainFragmentContract.View view) {
        super(view);
    }

    @Override
    public void getInDex(String account) {

        // The index reply is split into getNotice, getMac_list and getNavArr and passed to
        // getInDexSuccess in that order.
        model.getInDex(account, new ApiCallBack<MainFragmentBean>() {
            @Override
            protected void onSuccess(MainFragmentBean responseData, String message) {
                if (getView() != null) {
                    getView().getInDexSuccess(responseData.getNotice(), responseData.getMac_list(), responseData.getNavArr());
                }
            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null) {
                    getView().onFail(error);
                }
            }
        });
    }

    @Override
    public void getInDexList(String account, String page, String type, String version_time) {
        // The paging values are forwarded unchanged; on failure the view gets onGetInDexListFail,
        // and unlike getInDex's onFail no error text reaches it.
        model.getInDexList(account, page, type, version_time, new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> responseData, String message) {
                if (getView() != null) {
                    getView().getInDexListSuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {
                if (getView() != null) {
                    getView().onGetInDexListFail();
                }
            }
        });
    }

    /**
     * Latest call made by NewcreateUser; each call replaces it, and nothing here cancels the
     * previous one.
     */
    private Call<Create> newCreateCall;
    /**
     * Login follows only when the HTTP call succeeded, the body parsed and errcode is 0; any other
     * errcode, and a network failure, end the flow with no view call or log.
     */
    private Callback<Create> newCreateCallBack = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    String account = response.body().getAccount();
                    getUserDate(account);
                }
            }
        }

        @Override
        public void onFailure(Call<Create> call, Throwable t) {
        }
    };

    /**
     * Creates a user from the stored weixin_unionid, weixin_openid and weixin_access_token values.
     * enqueue returns at once; the reply arrives later on newCreateCallBack, which Retrofit on
     * Android runs on the main thread.
     */
    public void NewcreateUser() {
        newCreateCall = NetClient.getNetClient().getMainNet().createUser(UserSaveDate.getSaveDate().getDate("weixin_unionid"),
                UserSaveDate.getSaveDate().getDate("weixin_openid"), UserSaveDate.getSaveDate().getDate("weixin_access_token"));
        newCreateCall.enqueue(newCreateCallBack);
    }

    private Call<Create> createCall;

    public void createUser() {
        Log.i("ypz", "................");
        // Gender is sent as a number: a stored value of "男" gives 0 and any other stored value,
        // such as "女", gives 1. equals is called on the stored gender, so it has to be present
        // before this runs.
        createCall = NetClient.getNetClient().getMainNet().call(UserSaveDate.getSaveDate().getDate("weixin_uid"),
                UserSaveDate.getSaveDate().getDate("weixin_name"),
                UserSaveDate.getSaveDate().getDate("weixin_gender").equals("男") ? 0 : 1,
                UserSaveDate.getSaveDate().getDate("weixin_icon"));
        Log.i("ypz", createCall.request().url().toString());
        createCall.enqueue(createCallback);
    }

    /**
     * Same success rule as newCreateCallBack: errcode 0 leads to getUserDate with the returned
     * account. errcode 2 has its own branch but takes no action, the same outcome as any other
     * nonzero code.
     */
    private Callback<Create> createCallback = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    String account = response.body().getAccount();
                    getUserDate(account);
                } else if (response.body().getErrcode() == 2) {
                }
            }
        }

        @Override
        public void onFailure(Call<Create> call, Throwable t) {
            Log.i("ypz","createUserOnFailureReson:"+t.getMessage());
        }
    };


    private Call<UserResult> userCall;

    /**
     * Also the last step of both create callbacks. It queues the login call for the account and
     * logs the URL afterwards; request() reads the already built request, so logging after enqueue
     * still works.
     */
    public void getUserDate(String account) {
        Log.i("ypz", "Login................");
        userCall = NetClient.getNetClient().getMainNet().login(account);
        userCall.enqueue(userCallback);
        Log.i("ypz", userCall.request().url().toString());
    }

    /**
     * The body is checked on its own, since isSuccessful only gates a log line; Retrofit leaves
     * body() null for an unsuccessful response, so in practice only a successful reply goes on.
     */
    private Callback<UserResult> userCallback = new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            if (response.isSuccessful()) {
                Log.i("ypz", "ssss");
            }
            if (response.body() != null) {
                Log.i("ypz", String.valueOf(response.body().getErrcode()));
                if (response.body().getErrcode() == 0) {
                    UserResult userResult = response.body();
                    // With errcode 0, getData() is used without a null check, and each field is
                    // stored under a fixed key, such as userid, which is read back below for the
                    // event.
                    UserSaveDate.getSaveDate().setDate("account", userResult.getData().getAccount());
                    UserSaveDate.getSaveDate().setDate("userid", userResult.getData().getUserid());
                    UserSaveDate.getSaveDate().setDate("name", userResult.getData().getName());
                    UserSaveDate.getSaveDate().setDate("lv", userResult.getData().getLv());
                    UserSaveDate.getSaveDate().setDate("first_login", userResult.getData().getFirst_login());
                    UserSaveDate.getSaveDate().setDate("score", userResult.getData().getScore());
                    UserSaveDate.getSaveDate().setDate("coins", userResult.getData().getCoins());
                    UserSaveDate.getSaveDate().setDate("sex", userResult.getData().getSex());
                    UserSaveDate.getSaveDate().setDate("newversion", userResult.getData().getNewVersion());
                    UserSaveDate.getSaveDate().setDate("apkurl", userResult.getData().getApkurl());
                    UserSaveDate.getSaveDate().setDate("live_url", userResult.getData().getLive_url());
                    UserSaveDate.getSaveDate().setDate("invitor_msg", userResult.getData().getInvitor_msg());
                    UserSaveDate.getSaveDate().setDate("invitor", userResult.getData().getInvitor());
                    UserSaveDate.getSaveDate().setDate("wc_day", userResult.getData().getWc_day());
                    UserSaveDate.getSaveDate().setDate("wc_state", userResult.getData().getWc_state());
                    UserSaveDate.getSaveDate().setDate("mc_day", userResult.getData().getMc_day());
                    UserSaveDate.getSaveDate().setDate("mc_state", userResult.getData().getMc_state());
                    UserSaveDate.getSaveDate().setDate("card_state", userResult.getData().getCard_state());
                    UserSaveDate.getSaveDate().setDate("week_card_state", userResult.getData().getWeek_card_state());
                    UserSaveDate.getSaveDate().setDate("month_card_state", userResult.getData().getMonth_card_state());
                    UserSaveDate.getSaveDate().setDate("monthcardCoins", userResult.getData().getMonthcardCoins());
                    UserSaveDate.getSaveDate().setDate("weekcardCoins", userResult.getData().getWeekcardCoins());
                    // Posted only after every field is stored, and it carries the userid read back
                    // from storage, so subscribers that read UserSaveDate see the new login.
                    EventBus.getDefault().post(new UserScokeLogin(UserSaveDate.getSaveDate().getDate("userid")));


                    // After login, the view's refresh reloads the index and the first page of the
                    // free list for the stored account, and starts its page count over.
                    if (getView() != null) {
                        getView().onRefresh();
                    }
                    Log.i("dwdwdwdw", "sssss");

                }
            }
        }

        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
            // Login failure is only logged; concatenating with "" means a null message is logged
            // as the text null.
            Log.i("ypz", "" + t.getMessage());
        }
    };
}
