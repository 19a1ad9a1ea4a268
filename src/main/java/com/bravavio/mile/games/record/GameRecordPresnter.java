package com.bravavio.mile.games.record;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.games.net_result.GetGameRecord;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches game records for the saved account one page at a time. Page 1 goes to the view's show,
 * and later pages go to upda.
 */
public class GameRecordPresnter extends MvpNullObjectBasePresenter< GameRecordView> {

    private Call< GetGameRecord > getGameRecordCall ;

    private int page = 1 ;

    public void show() {
        getGameRecordCall = NetClient.getNetClient()
                .getGamesApi()
                .getGameRecordCall( UserSaveDate.getSaveDate().getDate( "account" ) , page ) ;
        getGameRecordCall.enqueue( getGameRecordCallback );
        Log.i( "ypz" , getGameRecordCall.request().url().toString() );
    }

    /**
     * Advances page before requesting, so the response is treated as a later page.
     */
    public void upda() {
        page++ ;
        show();
    }

    /**
     * Resetting to page 1 sends the next response to show, which replaces the list. A request
     * still in flight is cancelled, so its late answer is not read as page 1.
     */
    public void refresh() {
        if ( getGameRecordCall != null ) getGameRecordCall.cancel() ;
        page = 1 ;
        show();
    }

    private Callback < GetGameRecord > getGameRecordCallback = new Callback < GetGameRecord >() {
        @Override
        public void onResponse( Call < GetGameRecord > call , Response < GetGameRecord > response ) {
            // Only a successful HTTP response with a body and errcode 0 reaches the view. Every
            // other outcome, including onFailure, is silent, and gives a later page's number back.
            if ( response.isSuccessful() && response.body() != null ) {
                Log.i("ypz", "ssssssssssssssssssss" );
                if ( response.body().getErrcode() == 0 ) {
                    Log.i( "ypz" , "........Err" );
                    // page is read when the response arrives, not when the request was sent.
                    if ( page == 1 ) getView().show( response.body().getData() );
                    else getView().upda( response.body().getData() );
                    return ;
                }
            }
            if ( page > 1 ) page-- ;
        }

        @Override
        public void onFailure( Call < GetGameRecord > call , Throwable t ) {
            if ( page > 1 ) page-- ;
        }
    };

}
