/*
 * Shows a purchase dialog for the second entry (index 1) of an Extrabean list passed in the
 * arguments, filling its price, gift and gain text and adding one violet line per description with
 * its listed keywords tinted pink. The "ispay" argument chooses the payment screen: 1 opens
 * WXEntryActivity and 2 opens AliPayActivity, each with the entry's item id and PayType 0, and
 * then the dialog dismisses itself. Any other value leaves the button doing nothing. onCreateView
 * must run before matcherSearchText, because it is what fills the extrabeans field that the
 * highlighter reads.
 */
package com.bravavio.mile.ui.pay;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.exchange.net_result.Extrabean;
import com.bravavio.mile.pay.AliPayActivity;
import com.bravavio.mile.wxapi.WXEntryActivity;

import java.util.List;

public class MonthDialogFragment extends DialogFragment {

    private View view;
    private Button btn_purchasenow;
    private TextView tv_mcgift, tv_mchowmuch, tv_maxtormcth;
    private Bundle bundle;
    private List<Extrabean> extrabeans;
    private int ispay;
    private LinearLayout Ly_text;
    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        bundle = getArguments();
        // When "extrabeans" is present it must be a List with at least two entries. When it is
        // absent, the texts keep their layout values, the button gets no listener and no
        // description lines are added.
        extrabeans = (List<Extrabean>) bundle.getSerializable("extrabeans");
        // getInt returns 0 when "ispay" is missing, and 0 matches neither payment branch in the
        // click handler.
        ispay=bundle.getInt("ispay");
        // With a null parent, the root element's layout params are not resolved against any
        // container.
        view = inflater.inflate(R.layout.dialog_month, null);
        tv_mcgift = (TextView) view.findViewById(R.id.tv_mcgift);
        tv_mchowmuch = (TextView) view.findViewById(R.id.tv_mchowmuch);
        tv_maxtormcth = (TextView) view.findViewById(R.id.tv_maxtormcth);
        btn_purchasenow = (Button) view.findViewById(R.id.btn_purchasenow);
        Ly_text = (LinearLayout) view.findViewById(R.id.Ly_text);

        if (extrabeans != null) {
            tv_mcgift.setText("( 送" + extrabeans.get(1).getGift() + " )");
            tv_mchowmuch.setText("¥ " + extrabeans.get(1).getPrice());
            tv_maxtormcth.setText("  " + extrabeans.get(1).getGain());
            btn_purchasenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item id is sent as a String extra, so the receiving activity must read
                    // it with getStringExtra.
                    if(ispay==1){
                        Intent intentWX=new Intent();
                        intentWX.setClass(getActivity(),WXEntryActivity.class);
                        intentWX.putExtra("item_id",String.valueOf(extrabeans.get(1).getItem_id()));
                        intentWX.putExtra("PayType",0);
                        startActivity(intentWX);
                        dismiss();
                    }else if(ispay==2){
                        Intent intentAlipay=new Intent();
                        intentAlipay.setClass(getActivity(),AliPayActivity.class);
                        intentAlipay.putExtra("item_id",String.valueOf(extrabeans.get(1).getItem_id()));
                        intentAlipay.putExtra("PayType",0);
                        startActivity(intentAlipay);
                        dismiss();
                    }
                }
            });
        }
        // Putting the null check in the loop condition skips every description line when no list
        // was passed.
        for (int i = 0; extrabeans != null && i < extrabeans.get(1).getDesc().size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setTextColor(getResources().getColor(R.color.colorViolet));
            textView.setText(matcherSearchText((extrabeans.get(1).getDesc()).get(i)));
            Ly_text.addView(textView);
        }
        return view;
    }

    //亮色显示
    public SpannableStringBuilder matcherSearchText(String string) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        // Every keyword in the entry's change-word list is tried against this one line, so a line
        // can receive several coloured spans.
        for (int i = 0; i < extrabeans.get(1).getChangeWord().size(); i++) {
            String keyword = extrabeans.get(1).getChangeWord().get(i);
            // indexOf finds only the first occurrence, so for the keyword "VIP" in "VIP or VIP"
            // only characters 0 to 3 are coloured.
            int start = string.indexOf(keyword);
            if (start != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from
                // inheriting the colour.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPink)), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
