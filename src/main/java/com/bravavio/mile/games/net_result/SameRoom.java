/*
 * Holds one room entry read from JSON by Gson: goods id, user id, image, total and an empty value.
 * There are no setters, so values come from the constructor or from Gson writing the fields
 * directly.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

public class SameRoom {
    @SerializedName( "good_id" )
    private String good_id ;

    /**
     * Every field, user_id and total included, is a String, so any numeric use needs parsing by
     * the caller.
     */
    @SerializedName( "user_id" )
    private String user_id ;

    @SerializedName( "img" )
    private String img ;

    @SerializedName( "total" )
    private String total ;

    @SerializedName( "empty" )
    private String empty ;

    public SameRoom( String good_id , String user_id , String img , String total , String empty ) {
        this.good_id = good_id ;
        this.user_id = user_id ;
        this.img = img ;
        this.total = total ;
        this.empty = empty ;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImg() {
        return img;
    }

    public String getTotal() {
        return total;
    }

    public String getEmpty() {
        return empty;
    }
}
