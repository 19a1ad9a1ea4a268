/*
 * Declares three Retrofit GET endpoints, resolved against the base URL of whichever Retrofit
 * instance creates this interface. Each call sends account plus either a page number or an order
 * id as query parameters. Each returns a Call whose body is parsed into the named result class.
 */
package com.bravavio.mile.user.myorder.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyOrderApi {
    /**
     * page is sent as the decimal text of the int, for example page=2.
     */
    @GET("get_order_list")
    Call<MyOrderResult> myOrderResultCall(@Query("account") String account,
                                          @Query("page") int page);
    @GET("get_post_info")
    Call<MyExpressResult> myExpressResultCall(@Query("account") String account,
                                            @Query("orderid") String orderid);
    @GET("get_order_by_id")
    Call<MyOrderItem> myOrderItemCall(@Query("account") String account,
                                      @Query("orderid") String orderid);
}
