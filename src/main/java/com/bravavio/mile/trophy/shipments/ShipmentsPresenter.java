package com.bravavio.mile.trophy.shipments;

import android.util.Log;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.delivery_address.net_result.GetAddress;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.trophy.Exchange.Wawa;
import com.bravavio.mile.trophy.net_result.BaseResult;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.trophy.shipments.adapter.ShipmentChangge;
import com.bravavio.mile.trophy.shipments.adapter.ShipmentsWawa;
import com.bravavio.mile.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the editable quantities for the items being shipped and sends the shipment and address
 * requests. MvpNullObjectBasePresenter makes getView() return a no-op view when none is attached.
 */
public class ShipmentsPresenter extends MvpNullObjectBasePresenter<ShipmentsView> {
    private List<ShipmentChangge> shipmentChangges;
    private Gson gson;
    private Call<BaseResult> call;
    private ShipmentsWawa shipmentsWawa;
    private List<Wawa> wawas;

    private Call<GetAddress> getAddressCall;

    private int addressesIndex;

    private Callback<GetAddress> getAddressCallback = new Callback<GetAddress>() {
        @Override
        public void onResponse(Call<GetAddress> call, Response<GetAddress> response) {
            // Addresses are cached in UserSaveDate only on errcode 0, and any other errcode shows
            // the add-address prompt. Unsuccessful HTTP responses are only logged.
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    UserSaveDate.getSaveDate().setAddresses(response.body().getAddresses());
                    getView().showAddress();
                    return;
                } else {
                    getView().showGotoAddress();
                }
            }
            Log.i("ypz", response.code() + "");
        }

        @Override
        public void onFailure(Call<GetAddress> call, Throwable t) {
            Log.i("ypz", "" + t.getMessage());
        }
    };

    private Callback<BaseResult> callback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    getView().showMessage("请求发货成功");
                }
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {

        }
    };


    public void changeShipmentChange(ShipmentChangge shipmentChangge, int num) {
        Log.i("ypz", "set");
        try {
            shipmentChangges.get(shipmentChangges.indexOf(shipmentChangge)).setInitQuantity(num);
            Log.i("ypz", "next");
            // The total sums every quantity, physical or not. For example, 2 and 1 give 3.
            int sum = 0;
            for (ShipmentChangge sh : shipmentChangges) {
                Log.i("shsa", sh.getInitQuantity() + "cc");
                sum = sum + sh.getInitQuantity();
            }
            getView().chanage(sum);
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }


    }

    /**
     * Rebuilds the Wawa list from the current quantities on each call and keeps it in
     * shipmentsWawa for sure().
     */
    public ShipmentsWawa save() {
        wawas = new ArrayList<>();
        for (ShipmentChangge sh : shipmentChangges) {
            wawas.add(new Wawa(sh.getTrophy().getGood_id(), sh.getInitQuantity(),sh.getTrophy().getFictitious()));
        }
        shipmentsWawa = new ShipmentsWawa(wawas);
        return shipmentsWawa;
    }


    public List<ShipmentChangge> getShipmentchanges() {
        return shipmentChangges;
    }

    /**
     * Replaces the whole list, so any quantities edited before are discarded.
     */
    public void setShipments(List<Trophy> shipments) {
        shipmentChangges = new ArrayList<>();
        for (Trophy t : shipments) {
            shipmentChangges.add(new ShipmentChangge(t));
        }
    }

    /**
     * save() runs first so that the request carries the current quantities. good_arr is the Gson
     * JSON of that Wawa list.
     */
    public void sure(String addresId) {

        try {
            save();
            gson = new Gson();
            String goodArr = gson.toJson(shipmentsWawa.getList());
            Log.i("ypz", addresId + "..." + goodArr);
            call = NetClient.getNetClient().getTrophyApi().payTrophies(UserSaveDate.getSaveDate().getDate("account"), goodArr, addresId);
            call.enqueue(callback);
            Log.i("ypz", call.request().url().toString());
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }

    }

    public void getAddresses() {
        getAddressCall = NetClient.getNetClient().getAddressApi().getAddress(UserSaveDate.getSaveDate().getDate("account"));
        getAddressCall.enqueue(getAddressCallback);
    }
}
