/*
 * Retrofit endpoints for the address book. All of them are GET requests with query parameters, and
 * each identifies the user by account. The list call decodes to GetAddress and every changing call
 * decodes to BaseResult.
 */
package com.bravavio.mile.delivery_address.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressApi {
    @GET("get_address")
    Call<GetAddress> getAddress(@Query("account")String account);

    @GET("delete_address")
    Call<BaseResult> deleteAddress(@Query("account")String account,@Query("addrid")String addrid);

    @GET("set_addr_default")
    Call<BaseResult> setDefaultAddress(@Query("account")String account,@Query("addrid")String addrid);

    /**
     * Callers must pass the arguments in this order, addrid, addr, name, tel, since the query keys
     * follow their position.
     */
    @GET("update_address")
    Call<BaseResult> updateAddress(@Query("account")String account,@Query("addrid")String addrid,@Query("addr")String addr,@Query("name")String name,@Query("tel")String tel);

    @GET("add_address")
    Call<BaseResult> addAddress(@Query("account")String account,@Query("addr")String addr,@Query("name")String name,@Query("tel")String tel);


}
