package com.bravavio.mile.trophy.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of wawa_to_score and score_to_coins. errcode 0 means the exchange went through.
 */
public class ExchangeResult {
    @SerializedName("errcode")
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
