/*
 * Retrofit definition of the GET request to get_coins_bills, sending the account as a query
 * parameter.
 */
package com.bravavio.mile.bill.wawa.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WawaBillApi {

    @GET("get_coins_bills")
    Call<Result> datacall(@Query("account")String account);
}
