/*
 * Retrofit service declaring four GET endpoints whose arguments become URL query parameters; each
 * returns a Call that must be executed or enqueued before any request is sent.
 */
package com.bravavio.mile.main.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainApi {
    @GET("index")
    Call<MainResult> mainCall(@Query("account") String account);

    @GET("login")
    Call<UserResult> login(@Query("account") String account);
    @GET("create_user")
    Call<Create> call(@Query("openid") String openid,
                      @Query("nickname") String nickname,
                      @Query("sex") int sex,
                      @Query("headimgurl") String headimgurl);
    /**
     * Shares the Create reply type with create_user, so both creation paths are read the same way.
     */
    @GET("new_create_user")
    Call<Create> createUser(@Query("unionid") String unionid,
                            @Query("openid") String openid,
                            @Query("access_token") String access_token);

}
