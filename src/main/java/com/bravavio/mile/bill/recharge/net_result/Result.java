/*
 * Gson envelope for the pay-records response: an errcode, which the presenter treats as success
 * only when 0, a message, and the record list read from the "data" key.
 */
package com.bravavio.mile.bill.recharge.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result  {
	@SerializedName("errcode")
	private int errcode;
	@SerializedName("errmsg")
	private String errmsg;
	@SerializedName("data")
	private List<Data> datas;

	public Result(int errcode, String errmsg, List<Data> datas) {
		this.errcode = errcode;
		this.errmsg = errmsg;
		this.datas = datas;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public List<Data> getDatas() {
		return datas;
	}
}
