/*
 * Wraps event arguments whose first element is a JSONObject. The constructor logs it and copies
 * result, time and coins into fields, and the getters then return those cached values.
 */
package appUtil;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

public class GamesResult {
	private Object[] args;
	private JSONObject jsonObject;
	private Gson gson = new Gson();

	private int result,coins;
	private String time;

	public GamesResult(Object[] args) {
		this.args = args;
		// Any failure, such as empty or null args, a non-JSONObject element or a missing key, is
		// caught and printed, so the remaining fields keep their defaults of 0 or null.
		try {
			jsonObject = (JSONObject) args[0];
			Log.e("colin", jsonObject.toString());
			result=jsonObject.getInt("result");
			time=jsonObject.getString("time");
			coins=jsonObject.getInt("coins");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object[] getArgs() {
		return args;
	}

	public String getTime(){
		return time;
	}
	
	public int getResult(){
		return result;
	}
	
	public int getCoins(){
		return coins;
	}
	
}
