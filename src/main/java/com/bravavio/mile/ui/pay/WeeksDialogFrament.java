/*
 * Shows a purchase dialog for the first entry (index 0) of an Extrabean list passed in the
 * arguments, writing its price, gift and gain into the layout and adding one pink line per
 * description with its change words coloured violet. The "ispay" argument routes the buy button to
 * WXEntryActivity when 1 or to AliPayActivity when 2, passing the entry's item id as a string with
 * PayType 0, and then dismisses the dialog. onCreateView fills the extrabeans field that
 * matcherSearchText relies on.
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

public class WeeksDialogFrament extends DialogFragment {
    private View view;
    private Button btn_purchasenow;
    private TextView tv_wcgift, tv_howmuchweek, tv_maxtorweek;
    private Bundle bundle;
    private List<Extrabean> extrabeans;
    private int ispay;
    private LinearLayout Ly_text;

    @Override
    public void onStart() {
        super.onStart();
        // The window background is cleared to transparent so the layout's own shape replaces the
        // standard dialog box.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        bundle = getArguments();
        // A non-null list needs at least one entry, since only index 0 is read. A null list leaves
        // the texts untouched and the button unbound.
        extrabeans = (List<Extrabean>) bundle.getSerializable("extrabeans");
        // An absent "ispay" reads as 0, so the click handler then does nothing.
        ispay = bundle.getInt("ispay");
        view = inflater.inflate(R.layout.dialog_weeks, null);
        btn_purchasenow = (Button) view.findViewById(R.id.btn_purchasenow);
        Ly_text = (LinearLayout) view.findViewById(R.id.Ly_text);
        tv_howmuchweek = (TextView) view.findViewById(R.id.tv_howmuchweek);
        tv_maxtorweek = (TextView) view.findViewById(R.id.tv_maxtorweek);
        tv_wcgift = (TextView) view.findViewById(R.id.tv_wcgift);

        if (extrabeans != null) {
            tv_howmuchweek.setText("¥ " + extrabeans.get(0).getPrice());
            tv_wcgift.setText("( 送" + extrabeans.get(0).getGift() + " )");
            tv_maxtorweek.setText("  " + extrabeans.get(0).getGain());
            btn_purchasenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches send the same extras and differ only in the target activity.
                    if (ispay == 1) {
                        Intent intentWX = new Intent();
                        intentWX.setClass(getActivity(), WXEntryActivity.class);
                        intentWX.putExtra("item_id", String.valueOf(extrabeans.get(0).getItem_id()));
                        intentWX.putExtra("PayType", 0);
                        startActivity(intentWX);
                        dismiss();
                    } else if (ispay == 2) {
                        Intent intentAlipay = new Intent();
                        intentAlipay.setClass(getActivity(), AliPayActivity.class);
                        intentAlipay.putExtra("item_id", String.valueOf(extrabeans.get(0).getItem_id()));
                        intentAlipay.putExtra("PayType", 0);
                        startActivity(intentAlipay);
                        dismiss();
                    }
                }
            });

        }
        // With no list the loop condition fails at once, so no description lines are created.
        for (int i = 0; extrabeans != null && i < extrabeans.get(0).getDesc().size(); i++) {
            TextView textView = new TextView(getActivity());
            // The line colour is pink, and the highlighter below overrides only the matched
            // keyword ranges with violet.
            textView.setTextColor(getResources().getColor(R.color.colorPink));
            textView.setText(matcherSearchText((extrabeans.get(0).getDesc()).get(i)));
            Ly_text.addView(textView);
        }
        return view;
    }

    //亮色显示
    public SpannableStringBuilder matcherSearchText(String string) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        // Keywords are applied in list order. Overlapping matches each get their own span, and the
        // span added later is drawn on top.
        for (int i = 0; i < extrabeans.get(0).getChangeWord().size(); i++) {
            String keyword = extrabeans.get(0).getChangeWord().get(i);
            // Only the first match of each keyword is found: with keyword "7" in "7 days, 7
            // gifts", only index 0 to 1 is coloured.
            int start = string.indexOf(keyword);
            if (start != -1) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorViolet)), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
