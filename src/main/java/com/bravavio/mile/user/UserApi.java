/*
 * Retrofit declarations for the user endpoints. Each is a GET whose arguments become query
 * parameters, resolved against the client's base URL and returned as a Call.
 */
package com.bravavio.mile.user;

import com.bravavio.mile.delivery_address.net_result.Address;
import com.bravavio.mile.main.net_result.Create;
import com.bravavio.mile.user.myorder.net_result.FeebackResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * Sends the profile fields as query parameters and maps the reply to Create.
     */
    @GET("create_user")
    Call<Create> call(@Query("openid") String openid, @Query("nickname") String nickname,
                      @Query("sex") String sex, @Query("headimgurl") String headimgurl);
    @GET("get_default_addr")
    Call<Address> defalutuserAddress(@Query("account") String account);
    @GET("get_user_info")
    Call<UpdateUser> updateUserCall(@Query("account")String account);
    /**
     * The feedback text travels in the query string, so Retrofit URL-encodes it together with the
     * device id, version and op values.
     */
    @GET("add_suggest")
    Call<FeebackResult> feebackResultCall(@Query("account") String account,
                                          @Query("msg") String msg,
                                          @Query("mac_id") String mac_id,
                                          @Query("version") String version,
                                          @Query("op") String op);
}
