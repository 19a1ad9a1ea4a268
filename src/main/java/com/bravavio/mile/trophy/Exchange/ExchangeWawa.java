/*
 * Request wrapper whose list Gson serializes under the key good_arr.
 */
package com.bravavio.mile.trophy.Exchange;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeWawa {

    @SerializedName("good_arr")
    private List<Wawa> list;


    public ExchangeWawa(List<Wawa> list){
        this.list=list;
    }

}
