/*
 * Reads a FailGiftBean from the arguments and shows a failure count and a day count. It then picks
 * the button action from the week and month card states stored in UserSaveDate. When both states
 * are 0, the two extra rows hide and the button dismisses and opens PayActivity; otherwise the
 * rows show and the button only dismisses. With a null bean no text or visibility is set, and
 * isdredge keeps its default false.
 */
package com.bravavio.mile.games.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.FailGiftBean;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.user.UserSaveDate;

/**
 *
 * 请务必点击得到娃娃对话框
 */

public class WawaDiscountsDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView tv_time;
    private TextView tv_cnumber;
    private View view;
    private Bundle bundle;
    private FailGiftBean failGiftBean;
    private Button btn_ok;
    private boolean isdredge; //是否开通定期卡
    private LinearLayout Ly_agin;  //再抓一次
    private LinearLayout Lycnumber;  //优惠次数
    @Override
    public void onStart() {
        super.onStart();
        // Transparent window background, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        bundle = getArguments();
        // Yields null if the "failGiftBean" key is absent; the null check below then skips all
        // content setup.
        failGiftBean = (FailGiftBean) bundle.getSerializable("failGiftBean");
        view = inflater.inflate(R.layout.dialog_wawadiscounts, null);
        btn_ok = view.findViewById(R.id.btn_ok);
        tv_time = view.findViewById(R.id.tv_time);
        tv_cnumber = view.findViewById(R.id.tv_cnumber);
        Ly_agin = view.findViewById(R.id.Ly_agin);
        Lycnumber = view.findViewById(R.id.Lycnumber);
        if(failGiftBean !=null){
            // Shown as failed over fail_gift, for example 2 and 5 give "2/5".
            tv_cnumber.setText(failGiftBean.getFailed() + "/" + failGiftBean.getFail_gift());
            // Shows the larger of the two day counts: Mc_day 30 and Wc_day 7 show "30天", and equal
            // values take the Mc_day branch.
            if(failGiftBean.getMc_day()>=failGiftBean.getWc_day()){
                tv_time.setText(failGiftBean.getMc_day() + "天");
            }else{
                tv_time.setText(failGiftBean.getWc_day() + "天");
            }
            // Integer.parseInt throws NumberFormatException if the stored text is null or not a
            // number, so both keys must hold integer text.
            int week_card_state = Integer.parseInt(UserSaveDate.getSaveDate().getDate("week_card_state"));
            int month_card_state = Integer.parseInt(UserSaveDate.getSaveDate().getDate("month_card_state"));
            // Both states must be 0 to count as no card; either one non-zero shows the extra rows.
            if(week_card_state==0 && month_card_state==0){
                isdredge = false;
                Ly_agin.setVisibility(View.GONE);
                Lycnumber.setVisibility(View.GONE);
                btn_ok.setText("去激活");
            }else{
                btn_ok.setText("确定");
                isdredge = true;
                Ly_agin.setVisibility(View.VISIBLE);
                Lycnumber.setVisibility(View.VISIBLE);
            }
        }
        btn_ok.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Both branches dismiss, but only the no-card branch also opens PayActivity, with
                // the host activity as the intent's context.
                if(isdredge){
                    dismiss();
                }else{
                    dismiss();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PayActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
