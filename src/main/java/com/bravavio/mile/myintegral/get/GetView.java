/*
 * Contract the presenter uses to hand a fetched list of records back to the fragment.
 */
package com.bravavio.mile.myintegral.get;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.myintegral.net_result.GetData;

import java.util.List;

interface GetView extends MvpView {
    void showData(List<GetData> datas);
}
