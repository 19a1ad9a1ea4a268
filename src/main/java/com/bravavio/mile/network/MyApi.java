/*
 * Declares the server's HTTP endpoints as a Retrofit interface in which every call is a GET whose
 * parameters travel as query strings. Each method returns an RxJava Observable of ResponseBean.
 * Under ApiUtils' setup the converter parses the whole JSON body into that bean, and
 * ApiCallBack.onResponse can then judge its errcode. Relative paths resolve against PREFIX, so
 * whether a path ends in a slash changes the exact URL requested.
 */
package com.bravavio.mile.network;

import com.bravavio.mile.games.net_result.GamePeopleinfoBean;
import com.bravavio.mile.games.net_result.GameRecordBean;
import com.bravavio.mile.games.net_result.RommTrophies;
import com.bravavio.mile.games.net_result.RoomTrophy;
import com.bravavio.mile.message.bean.MessageBean;
import com.bravavio.mile.pay.net_result.WechatBean;
import com.bravavio.mile.trophy.net_result.PostageBean;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.bean.MainFragmentBean;
import com.bravavio.mile.ui.main.bean.WawaDetailsBean;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class MyApi {

    /**
     * Reads the same property with the same default as NetClient.TestUrl2, so both client setups
     * target one server.
     */
    public static final String PREFIX = System.getProperty("mile.api.url", "http://203.0.113.1:9001/");

    public static final String BASE_URL = "";


    /**
     * Every result type here is a ResponseBean rather than a bare String. MyConverterFactory
     * therefore deserializes the full body for each method, including those typed
     * ResponseBean<String>.
     */
    public interface Api {


        /**
         * Account identifiers and the access token are sent as URL query parameters. Retrofit
         * leaves out any parameter passed as null, so the server sees it as absent.
         */
        @GET("new_create_user")
        Observable<ResponseBean<String>> createUser(@Query("unionid") String unionid, @Query("openid") String openid, @Query("access_token") String access_token);

        @GET("get_other_play_records/")
        Observable<ResponseBean<List<GamePeopleinfoBean>>> getGamePInfo(@Query("account") String account, @Query("userid") String userId,@Query("page") String page);

        @GET("index/")
        Observable<ResponseBean<MainFragmentBean>> getIndex(@Query("account") String account);

        /**
         * The raw ResponseBean is used where only errcode and msg matter, and the data field stays
         * untyped.
         */
        @GET("delete_message/")
        Observable<ResponseBean> deleteMsg(@Query("account") String account, @Query("msg_id") String messageId);

        /**
         * Counts and pages are passed as Strings, so callers format numbers themselves; for
         * example, num "2" becomes num=2 in the query.
         */
        @GET("get_post_coins")
        Observable<ResponseBean<PostageBean.DataBean>>get_good_coins(@Query("account") String account, @Query("num") String num);

        @GET("get_h5_url_by_macid")
        Observable<ResponseBean<String>>get_h5_url(@Query("account") String account, @Query("macid") String macid);


        @GET("get_my_wawa/")
        Observable<ResponseBean<List<Trophy>>> getMydoll(@Query("account") String account, @Query("page") String page);

        @GET("get_ranking")
        Observable<ResponseBean<List<RankingChildBean>>> getRanking(@Query("account") String account, @Query("type") String type);

        @GET("get_classroom_data/")
        Observable<ResponseBean<List<FreeBean>>> getClassRoomList(@Query("account") String account, @Query("page") String page,@Query("classid") String classid,@Query("version_time") String version_time );

        @GET("get_room_list/")
        Observable<ResponseBean<List<FreeBean>>> getFreeList(@Query("account") String account, @Query("page") String page, @Query("type") String type,@Query("version_time") String version_time);

        @GET("get_message_list/")
        Observable<ResponseBean<List<MessageBean>>> getMessage(@Query("account") String account,@Query("page") String page);

        @GET("get_play_records/")
        Observable<ResponseBean<List<GameRecordBean>>> getGameRecordCall(@Query("account") String account, @Query("page") String page);

        @GET("get_wechatPay_once")
        Observable<ResponseBean<WechatBean.DataBean>> getOnceWechatPay(@Query("account") String account, @Query("mac_id") String mac_id);

        @GET("get_wechatPay")
        Observable<ResponseBean<WechatBean.DataBean>> getWechatPay(@Query("account") String account, @Query("item_id") String item_id);

        @GET("get_aliPay")
        Observable<ResponseBean<String>> getAliPay(@Query("account") String account, @Query("item_id") String item_id);

        @GET("get_aliPay_once")
        Observable<ResponseBean<String>> getAliOncePay(@Query("account") String account, @Query("mac_id") String mac_id);

        @GET("get_good_data")
        Observable<ResponseBean<WawaDetailsBean.DataBean>> getWawaDataCall(@Query("account") String account, @Query("goodid") String goodid);

        /**
         * This path ends in a slash and yields a list, while RoomTrophiesCall below uses the path
         * without the slash and yields a RommTrophies object. The two calls request different
         * URLs.
         */
        @GET("get_success_records_in_room/")
        Observable<ResponseBean<List<RoomTrophy>>>getRoomTrophiesCall(@Query("account") String account, @Query("mac_addr") String mac_addr);

        @GET("get_success_records_in_room")
        Observable<ResponseBean<RommTrophies>>RoomTrophiesCall(@Query("account") String account, @Query("mac_addr") String mac_addr);

        @GET("get_duiba_url")
        Observable<ResponseBean<String>> DuibaCall(@Query("account") String account);

        @GET ("update_message_state/")
        Observable<ResponseBean> upStatus(@Query("account") String account, @Query("msg_id") String messageId);

        @GET("add_appeal/")
        Observable<ResponseBean> appealDoll(@Query("account") String account, @Query("record_id") String record_id, @Query("type") String type);

        /**
         * data is bound to a Boolean. If data is null, getData() is null and ApiCallBack passes
         * null to onSuccess.
         */
        @GET("get_card_coins")
        Observable<ResponseBean<Boolean>> get_card_coins(@Query("account") String account,@Query("type") String type);
    }


}
