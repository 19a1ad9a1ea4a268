/*
 * Callback contract for record results: show receives records for a fresh list and upda receives
 * records to append.
 */
package com.bravavio.mile.games.record;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.games.net_result.GameRecord;

import java.util.List;

interface GameRecordView extends MvpView {
    void show( List< GameRecord > records );
    void upda( List< GameRecord > records );
}
