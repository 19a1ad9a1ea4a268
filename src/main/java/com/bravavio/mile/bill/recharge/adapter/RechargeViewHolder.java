/*
 * Binds one recharge record to a row. It picks an icon by payment type and shows the weekday and
 * formatted date from the timestamp. It also shows the cost negated with a yuan suffix, the item
 * name and a status label.
 */
package com.bravavio.mile.bill.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.DateUtil;

import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.bill.recharge.net_result.Data;

import java.util.Date;

public class RechargeViewHolder extends RecyclerView.ViewHolder {
	private TextView weekday, day, price, currency, status;
	private ImageView image;

	public RechargeViewHolder(View itemView) {
		super(itemView);
	}

	public void init(Data data) {

		// The views are looked up again on every bind.
		weekday = (TextView) findView(R.id.weekday);
		day = (TextView) findView(R.id.day);

		image = (ImageView) findView(R.id.icon);
		price = (TextView) findView(R.id.price);
		currency = (TextView) findView(R.id.currency);
		status = (TextView) findView(R.id.status);
		// Payment types other than 0 or 1 leave whatever icon the row already shows.
		switch (data.getPay_type()) {
			//         0：微信充值 1：支付宝充值
			case 0:
				image.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.wx));
				break;
			case 1:
				image.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.zfb));
				break;
			default:

				break;
		}
		// time is taken as epoch milliseconds.
		Date date = new Date(data.getTime());
		weekday.setText(DateUtil.getWeekDay(date));
		day.setText(Common.dateFormat3((date.getTime()) + ""));
		// A cost of "30" is shown as -30元.
		price.setText("-" + data.getCost() + "元");
		currency.setText(data.getName());

		//订单状态：1：支付未完成 2：支付失败 3：支付成功
		switch (data.getState()) {
			// Only state 3 sets a text colour; the other states keep the row's current colour.
			case 1:
				status.setText("支付未完成");
				break;
			case 2:
				status.setText("支付失败");
				break;
			case 3:
				status.setText("支付成功");
				status.setTextColor(itemView.getContext().getResources().getColor(R.color.colorTextRed));
				break;
			default:
				break;
		}

	}

	private View findView(int id) {
		return itemView.findViewById(id);
	}
}
