/*
 * Retrofit GET to get_post_info, relative to the client's base URL, sending account and orderid as
 * query parameters.
 */
package com.bravavio.mile.user.Logistics.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LogisticsApi {

    @GET("get_post_info")
    Call<BaseResult> getLogistics(@Query("account") String account, @Query("orderid") String orderid);
}
