/*
 * Declares the two GET endpoints the presenters use. Each takes the account as an "account" query
 * parameter and returns a Retrofit Call that the caller enqueues.
 */
package com.bravavio.mile.myintegral.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IntergralApi {
    @GET("get_score_bills")
     Call<GetIntergral> getIntergral(@Query("account") String account);
    @GET("get_score_pay_bills")
    Call<PayIntergral> payIntergralCall(@Query("account") String account);
}
