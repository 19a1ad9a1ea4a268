/*
 * Holds one trophy entry read from JSON by Gson, with a user id, a time string, an rdUrl link, a
 * name and a head image. Each @SerializedName key matches its field name, and the setters allow
 * fields to be replaced after construction.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

public class RoomTrophy {

    @SerializedName( "user_id" )
    private int user_id ;

    @SerializedName("time")
    private String time;

    @SerializedName( "rdUrl" )
    private String rdUrl;

    @SerializedName( "name" )
    private String name;

    @SerializedName( "headimg" )
    private String headimg;

    public void setTime( String time ) {
        this.time = time;
    }

    public void setRdUrl( String rdUrl ) {
        this.rdUrl = rdUrl;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setHeadimg( String headimg ) {
        this.headimg = headimg;
    }

    public void setUser_id( int user_id ) {
        this.user_id = user_id;
    }

    /**
     * The arguments come in a different order from the field declarations, with user_id last, so
     * callers must follow this order.
     */
    public RoomTrophy( String time , String rdUrl , String name , String headimg ,int user_id ) {
        this.time = time ;
        this.rdUrl = rdUrl ;
        this.name = name ;
        this.headimg = headimg ;
        this.user_id = user_id ;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTime() {
        return time;
    }

    public String getRdUrl() {
        return rdUrl;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }
}
