/*
 * Retrofit endpoint that binds an inviter, for example GET bind_invitor?account=abc&invitor=123,
 * parsed into an SIResult.
 */
package com.bravavio.mile.invite;

import com.bravavio.mile.invite.scanneiInviter.SIResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InviteApi {

    @GET("bind_invitor")
    Call<SIResult> siResultCall(@Query("account") String account,
                                @Query("invitor") int invitor);
}
