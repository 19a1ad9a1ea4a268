package com.bravavio.mile.trophy.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
* 娃娃Api
* **/
public interface TrophyApi {

    @GET("get_my_wawa")
    Call<BaseResult> getTrophy(@Query("account") String account);

    Call<BaseResult> getTrophyType(@Query("account") String account, @Query("goodid") String id);


    @GET("wawa_to_score")//我的娃娃兑换积分
    Call<ExchangeResult> exchange(@Query("account") String account, @Query("good_arr") String good_arr);

    /**
     * good_arr is the JSON array of Wawa items built in ShipmentsPresenter.sure. errcode 0 means
     * the shipment was accepted.
     */
    @GET("wawa_to_user")//我的娃娃发货
    Call<BaseResult> payTrophies(@Query("account") String account, @Query("good_arr") String good_arr, @Query("addrid") String addrid);


}
