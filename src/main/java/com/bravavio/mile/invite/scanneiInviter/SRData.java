/*
 * Package-private Gson model for the reply's data object; deltacoins, the amount shown in the
 * success toast, and coins both arrive as strings.
 */
package com.bravavio.mile.invite.scanneiInviter;

import com.google.gson.annotations.SerializedName;

class SRData {

    @SerializedName("deltacoins")
    private String deltacoins;
    @SerializedName("coins")
    private String coins;

    public String getdeltacoins() {
        return deltacoins;
    }
    public String getcoins(){
        return coins;
    }

    public SRData(String deltaCoins, String coins){
        this.deltacoins = deltaCoins;
        this.coins = coins;
    }
}
