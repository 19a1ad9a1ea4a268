/*
 * Retrofit GET to get_pay_records with the account as a query parameter, parsed into a Result.
 */
package com.bravavio.mile.bill.recharge.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RechargeApi {
	@GET(value="get_pay_records")
	Call<Result> get_pay_records(@Query(value = "account")String account);
}
