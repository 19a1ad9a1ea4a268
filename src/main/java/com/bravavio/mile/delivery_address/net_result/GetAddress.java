/*
 * Gson envelope for get_address, shaped like BaseResult except that data is a JSON array read into
 * Address objects. The presenter uses the list only when errcode is 0.
 */
package com.bravavio.mile.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddress {

    //得到所有地址

    @SerializedName("data")
    private List<Address> addresses;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetAddress(List<Address> addresses, int errcode, String errmsg) {
        this.addresses = addresses;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    //获得data
    public List<Address> getAddresses() {
        return addresses;
    }

    //获得状态码
    public int getErrcode() {
        return errcode;
    }

    //获得信息
    public String getErrmsg() {
        return errmsg;
    }

}
