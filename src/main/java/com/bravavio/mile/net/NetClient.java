/*
 * Builds a Retrofit client over OkHttp with a lenient Gson converter and hands out typed service
 * proxies for the app's feature APIs. getNetClient keeps one lazily built shared instance bound to
 * TestUrl2. The public constructor lets callers build separate clients for another base URL. Every
 * getter calls create on the same Retrofit object, so all services share the base URL, timeouts
 * and JSON settings chosen in the constructor.
 */
package com.bravavio.mile.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bravavio.mile.bill.recharge.net_result.RechargeApi;
import com.bravavio.mile.bill.wawa.net_result.WawaBillApi;
import com.bravavio.mile.delivery_address.net_result.AddressApi;
import com.bravavio.mile.exchange.net_result.ExchangeApi;
import com.bravavio.mile.games.net_result.GamesApi;
import com.bravavio.mile.invite.InviteApi;
import com.bravavio.mile.main.net_result.MainApi;
import com.bravavio.mile.myintegral.net_result.IntergralApi;
import com.bravavio.mile.pay.net_result.PayApi;
import com.bravavio.mile.trophy.net_result.TrophyApi;
import com.bravavio.mile.user.Logistics.net_result.LogisticsApi;
import com.bravavio.mile.user.UserApi;
import com.bravavio.mile.user.myorder.net_result.MyOrderApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetClient {

    /**
     * The base URL comes from the mile.api.url system property when it is set, else from a fixed
     * default. Retrofit requires it to end with a slash so that relative endpoint paths resolve
     * under it.
     */
    public static final String TestUrl2 = System.getProperty("mile.api.url", "http://203.0.113.1:9001/");

    private OkHttpClient okHttpClient;
    private Gson gson;
    private Retrofit retrofit;
    private static NetClient netClient;

    /**
     * Connect, read and write each time out after 10 seconds. Retrofit parses baseUrl here, so a
     * malformed URL or one without a trailing slash throws from this constructor.
     */
    public NetClient(String baseUrl) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Lenient mode lets Gson accept loosely formed JSON that strict parsing would reject.
        gson = new GsonBuilder()
                .setLenient()
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

    }


    public static NetClient getNetClient() {
        // The first call builds the shared client from TestUrl2 and later calls return that same
        // object. Clients made with the public constructor are never stored here.
        return netClient == null ? netClient = new NetClient(TestUrl2) : netClient;
    }

    /**
     * Each service getter asks Retrofit for a new proxy on every call, so a caller can keep the
     * returned proxy instead of fetching it again.
     */
    public UserApi getUserApi() {
        return retrofit.create(UserApi.class);
    }

    public TrophyApi getTrophyApi() {
        return retrofit.create(TrophyApi.class);
    }

    public WawaBillApi getWawaBillApi() {
        return retrofit.create(WawaBillApi.class);
    }


    public RechargeApi getRechargeApi() {
        return retrofit.create(RechargeApi.class);
    }

    public MainApi getMainNet() {
        return retrofit.create(MainApi.class);
    }


    public IntergralApi getIntergralApi() {
        return retrofit.create(IntergralApi.class);

    }


    public AddressApi getAddressApi() {
        return retrofit.create(AddressApi.class);
    }


    public ExchangeApi exchangeApi() {
        return retrofit.create(ExchangeApi.class);
    }


    public PayApi payApi() {
        return retrofit.create(PayApi.class);
    }

    public GamesApi getGamesApi() {

        return retrofit.create(GamesApi.class);

    }


    public MyOrderApi myOrderApi() {
        return retrofit.create(MyOrderApi.class);

    }

    public InviteApi inviteApi() {
        return retrofit.create(InviteApi.class);

    }

    public LogisticsApi getLogisticsApi() {
        return retrofit.create(LogisticsApi.class);
    }

}
