/*
 * Keeps the user's delivery address list and runs four asynchronous Retrofit requests against it:
 * load, delete, set default and update. Each request sends the account value read from
 * UserSaveDate. Each success callback then either edits the cached list in place and calls
 * dataChange, or reloads the whole list and calls show. Delete and set default first record the
 * target's position in index, and their callbacks later act on that position. Update instead
 * refreshes by calling getAddress again.
 */
package com.bravavio.mile.delivery_address.checkadress;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.delivery_address.net_result.Address;
import com.bravavio.mile.delivery_address.net_result.BaseResult;
import com.bravavio.mile.delivery_address.net_result.GetAddress;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAddressPresenter extends MvpNullObjectBasePresenter<CheckAddressView> {

    /**
     * Null until the first successful load. Each successful getAddress replaces it with a new
     * list, while the delete and set-default callbacks change it in place.
     */
    private List<Address> addresses;
    private Call<GetAddress> getAddressCall;
    /**
     * A response counts as success only when the HTTP call succeeded, the body is non-null and
     * errcode is 0. In any other case the HTTP code is logged and the cached list is left as it
     * was.
     */
    private Callback<GetAddress> getAddressCallback = new Callback<GetAddress>() {
        @Override
        public void onResponse(Call<GetAddress> call, Response<GetAddress> response) {
            if (response.isSuccessful()&&response.body()!=null&&response.body().getErrcode()==0){
                addresses = response.body().getAddresses();
                getView().show();
            }else {
                Log.i("ypz",""+response.code());
            }

        }

        @Override
        public void onFailure(Call<GetAddress> call, Throwable t) {
            Log.i("ypz","" + t.getMessage());
        }
    };
    private Call<BaseResult> deleteCall;
    /**
     * Progress is hidden first on every path. On errcode 0 the entry at index is removed; for
     * example, [A, B, C] with dele(B) stores index 1 and ends as [A, C]. A non-zero errcode leaves
     * the list unchanged and the view is not told.
     */
    private Callback<BaseResult> deleteCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful()&&response.body()!=null){
                if (response.body().getErrcode()==0){
                    addresses.remove(index);
                    getView().dataChange();
                }
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };

    private Call<BaseResult> updateCall;
    /**
     * The local entry is not edited here. On success the whole list is fetched again, and the view
     * is refreshed through show in getAddressCallback.
     */
    private Callback<BaseResult> updateCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful()&&response.body()!=null){
                if (response.body().getErrcode()==0){
                    getAddress();
                }
            }

        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };
    private Call<BaseResult> setDefaultCall;
    /**
     * Every state is reset to 0 before the entry at index is set to 1, so afterwards exactly one
     * entry is marked default. For example, states [1, 0, 0] with the third entry chosen give
     * index 2 and end as [0, 0, 1].
     */
    private Callback<BaseResult> defaultCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful()&&response.body()!=null){
                if (response.body().getErrcode()==0){
                    for (Address a:addresses) {
                        a.setState(0);
                    }
                    addresses.get(index).setState(1);
                   getView().dataChange();
                }
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };
    /**
     * Position in addresses of the entry being deleted or made default, shared by both requests.
     */
    private int index;


    /**
     * Only enqueues the request and logs its URL. The list and the view change later, in
     * getAddressCallback.
     */
    public void getAddress(){
        getAddressCall = NetClient.getNetClient().getAddressApi().getAddress(UserSaveDate.getSaveDate().getDate("account"));
        getAddressCall.enqueue(getAddressCallback);
        Log.i("ypz",getAddressCall.request().url().toString());
    }

    /**
     * Returns the cached list itself rather than a copy, so a caller holding it sees the
     * callbacks' removals and state changes.
     */
    public List<Address> addresses() {
        return addresses;
    }
    /**
     * indexOf relies on Address.equals, which Address does not override, so only the same instance
     * is found. The index is stored before enqueuing because deleteCallback reads it.
     */
    public void dele(Address address){
        index = addresses().indexOf(address);
        deleteCall = NetClient.getNetClient().getAddressApi().deleteAddress(UserSaveDate.getSaveDate().getDate("account"),address.getAddr_id());
        deleteCall.enqueue(deleteCallback);
        Log.i("ypz",deleteCall.request().url().toString());
        getView().showProgessView();
    }

    /**
     * Unlike dele, this shows progress before the request. The position is recorded the same way,
     * for defaultCallback to use.
     */
    public void setDefault(Address address) {
        getView().showProgessView();
        index = addresses().indexOf(address);
        Log.i("ypz","index:"+index);
        setDefaultCall = NetClient.getNetClient().getAddressApi().setDefaultAddress(UserSaveDate.getSaveDate().getDate("account"),address.getAddr_id());
        setDefaultCall.enqueue(defaultCallback);
        Log.i("ypz",setDefaultCall.request().toString());
    }

    /**
     * The arguments are passed in the API's order, addrid, addr, name, tel, so phone is sent as
     * tel.
     */
    public void update(Address address,String name,String phone,String addr){
        updateCall = NetClient.getNetClient().getAddressApi().updateAddress(UserSaveDate.getSaveDate().getDate("account"),address.getAddr_id(),
                addr,name,phone);
        updateCall.enqueue(updateCallback);
        Log.i("ypz",updateCall.request().url().toString());
    }
}
