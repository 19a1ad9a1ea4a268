/*
 * Contract the presenter calls back on: showData delivers a fetched home result, cancle ends
 * refresh indicators, and getActivity supplies the activity.
 */
package com.bravavio.mile.main;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.main.net_result.MainResult;

public interface MainView extends MvpView {
    void notNet();

    void showData(MainResult mainResult);

    void startActivity();

    AppCompatActivity getActivity();

    void cancle();

    boolean onCreateOptionsMenu(Menu menu);
}
