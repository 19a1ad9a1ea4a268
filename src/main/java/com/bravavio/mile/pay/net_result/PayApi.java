package com.bravavio.mile.pay.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints relative to the instance's base URL. Every parameter becomes a query entry,
 * and a null argument leaves that entry out.
 */
public interface PayApi {
    /**
     * String account 账号
     * String item_id 项目ID
     * String type 支付类型
     */
    @GET("get_pay_url")
    Call<GetPayUrl> getPayUurl(@Query("account") String account, @Query("item_id") String item_id, @Query("type") String type);

    /**
     * String account 账号
     * String orderid 订单号
     */
    @GET("get_pay_state")
    Call<GetPayState> getPayState(@Query("account") String account, @Query("orderid") String orderid);

    /**
     * String account 账号
     * int shopid 商城ID
     */
    @GET("get_shop_data")
    Call<PayItem> itemCall(@Query("account")String account, @Query("shopid")int shopid);
}
