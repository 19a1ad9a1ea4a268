/*
 * Creates two MyApi.Api proxies once per process, on first use of the class. Both share one OkHttp
 * client, the MyApi.PREFIX base URL, MyConverterFactory for response bodies and the RxJava2
 * adapter, so service methods return Observables. The static block reads
 * SampleApplicationLike.mContext, so that context must be set before anything touches this class.
 */
package com.bravavio.mile.network;

import android.content.pm.ApplicationInfo;

import com.bravavio.mile.SampleApplicationLike;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiUtils {

    private static MyApi.Api api,api2;

    static {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the installed app carries the
        // debuggable flag; otherwise nothing is logged.
        httpLoggingInterceptor.setLevel((SampleApplicationLike.mContext.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                //日志,调试包里所有的请求响应度看到
                .addNetworkInterceptor(httpLoggingInterceptor)
                .build();

        api = new Retrofit.Builder()
                .baseUrl(MyApi.PREFIX)
                .client(mOkHttpClient)
                .addConverterFactory(MyConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(MyApi.Api.class);
         // api2 uses the same settings as api but is a separate proxy instance.
         api2 = new Retrofit.Builder()
               .baseUrl(MyApi.PREFIX)
               .client(mOkHttpClient)
               .addConverterFactory(MyConverterFactory.create())
               .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .build().create(MyApi.Api.class);
    }

    public static MyApi.Api getApi2() {
        return api2;
    }

    public static MyApi.Api getApi() {
        return api;
    }
}
