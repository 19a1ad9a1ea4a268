/*
 * Retrofit GET endpoints: get_shop_data lists a shop's items for an account, and score_to_coins
 * exchanges one item.
 */
package com.bravavio.mile.exchange.net_result;

import com.bravavio.mile.trophy.net_result.ExchangeResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExchangeApi {
    @GET("get_shop_data")
    Call<ExchangeItem> itemCall(@Query("account") String account, @Query("shopid") int shopId);

    /**
     * The reply type lives in the trophy package but is read only for errcode here.
     */
    @GET("score_to_coins")
    Call<ExchangeResult> exchangeResultCall(@Query("account") String account, @Query("item_id") String itemId);
}
