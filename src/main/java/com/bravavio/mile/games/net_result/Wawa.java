/*
 * Holds a doll entry read from JSON by Gson: its name, its image and a message. Values are set
 * once through the constructor and are only read afterwards.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

public class Wawa {
    @SerializedName( "name" )
    private String name ;

    @SerializedName( "img" )
    private String img ;

    @SerializedName( "msg" )
    private String msg ;

    public Wawa( String name , String img , String msg ) {
        this.name = name ;
        this.img = img ;
        this.msg = msg ;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }
}
