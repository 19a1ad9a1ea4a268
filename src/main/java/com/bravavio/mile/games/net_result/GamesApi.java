/*
 * Retrofit endpoint declarations for game records, room trophies and machine data; each method
 * returns a Call the caller must execute or enqueue, and every parameter is sent as a query value.
 */
package com.bravavio.mile.games.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Two pairs share a path: get_success_records_in_room is parsed into RommTrophies or
 * GetRoomTrophies, and get_mac_by_macid is called once with a mac_id key and once with macid.
 */
public interface GamesApi {
    /**
     * 获取抓娃娃游戏记录
     * @param account 用户token
     * @param page 页数
     */
    @GET("get_play_records")
    Call<GetGameRecord> getGameRecordCall(@Query("account")String account, @Query("page") int page);

    /**
     * 根据用户token 和 mac_addr查询抓中战绩
     */
    @GET("get_success_records_in_room")
    Call<RommTrophies> RoomTrophiesCall(@Query("account")String account, @Query("mac_addr") String mac_addr);


    /**
     * 根据mac_addr获取抓中战绩
     * @param account 用户token
     */
    @GET("get_success_records_in_room")
    Call<GetRoomTrophies> getRoomTrophiesCall(@Query("account") String account, @Query("mac_addr") String mac_addr);


    /**
     * 根据mac_id查相同的娃娃
     */
    @GET("get_mac_by_macid")
    Call<GetSameRoom> getSameRoomCall(@Query("account")String account, @Query("mac_id")String mac_id);

    /**
     * Fetches GetVideoProofBean for a machine id and a time string, all three values passed as
     * query parameters.
     */
    @GET("get_oss_upload")
    Call<GetVideoProofBean>  getVideoproof(@Query("account") String account, @Query("mac_id") String mac_id, @Query("time") String time);

    /**
     * 查看娃娃机的相关信息
     */
    @GET("get_mac_by_macid")
    Call<GetmacBymacid> getmacBymacid(@Query("account")String account, @Query("macid")String macid);

    /**
     * 查看房间内所有娃娃的情况
     */
    @GET("get_good_data")
    Call<GetWawaData> getWawaDataCall(@Query("account")String account, @Query("goodid")String goodid);



}
