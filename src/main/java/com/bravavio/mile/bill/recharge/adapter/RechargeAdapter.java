/*
 * Turns a Result's data list into rows, one per Data entry, each inflated from the recharge item
 * layout and bound by a RechargeViewHolder.
 */
package com.bravavio.mile.bill.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravavio.mile.R;
import com.bravavio.mile.bill.recharge.net_result.Result;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeViewHolder> {
	private Context context;
	private Result result;

	public RechargeAdapter(Context context, Result result) {
		this.context = context;
		this.result = result;
	}


	@Override
	public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.recharge_item,parent, false));
	}

	@Override
	public void onBindViewHolder(RechargeViewHolder holder, int position) {
		holder.init(result.getDatas().get(position));
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so onBindViewHolder is never called; result itself must
		// not be null.
		return result.getDatas()==null?0:result.getDatas().size();
	}
}
