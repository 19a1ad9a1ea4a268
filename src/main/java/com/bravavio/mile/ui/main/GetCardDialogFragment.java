/*
 * Dialog for collecting the coins of a week card and a month card. onCreateView reads card flags
 * from UserSaveDate to set each button's image, its enabled state and the status texts. A click
 * records the chosen card in Type and sends the claim through GetcardcoinsPresenter.
 * GetcardconisSuccess then uses Type to pick the toast and disable the claimed button, so Type is
 * state shared between the click and its reply.
 */
package com.bravavio.mile.ui.main;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import appView.StrokeTextView;

import com.bravavio.mile.R;
import com.bravavio.mile.main.mvp.contract.GetcardcoinsContract;
import com.bravavio.mile.main.mvp.presenter.GetcardcoinsPresenter;
import com.bravavio.mile.user.UserSaveDate;

public class GetCardDialogFragment extends DialogFragment implements View.OnClickListener, GetcardcoinsContract.View {
    private View view;
    private Button btn_getWeekCard;
    private Button btn_getMonthCard;
    private TextView tv_weekstate;
    private TextView tv_monthstate;
    /**
     * Set by onClick to 1 for the week card or 2 for the month card, and read by
     * GetcardconisSuccess; it holds only the most recent click and is 0 before any.
     */
    private int Type;
    private StrokeTextView tv_weekcar;
    private StrokeTextView tv_monthcar;
    private GetcardcoinsPresenter presenter;

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window's default background so only the layout's own drawables show; done in
        // onStart because the dialog window exists by then.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_getcard, null);
        tv_weekcar = (StrokeTextView) view.findViewById(R.id.tv_weekcar);
        tv_monthcar = (StrokeTextView) view.findViewById(R.id.tv_monthcar);
        tv_weekstate = (TextView) view.findViewById(R.id.tv_weekstate);
        tv_monthstate = (TextView) view.findViewById(R.id.tv_monthstate);
        btn_getWeekCard = (Button) view.findViewById(R.id.btn_getWeekCard);
        btn_getMonthCard = (Button) view.findViewById(R.id.btn_getMonthCard);
        btn_getWeekCard.setOnClickListener(this);
        btn_getMonthCard.setOnClickListener(this);
        // A week_card_state of "0" disables the button with the notavailable image and leaves the
        // status texts as laid out; any other value marks the card as opened and shows the
        // remaining days from wc_day.
        if (UserSaveDate.getSaveDate().getDate("week_card_state").equals("0")) {
            btn_getWeekCard.setEnabled(false);
            btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.notavailable));
        } else {
            tv_weekstate.setText("是否开通:" + "已开通");
            tv_weekcar.setText("剩余天数:" + UserSaveDate.getSaveDate().getDate("wc_day"));
            // Within an opened card, a wc_state of "0" shows btnnotgetcard and disables the
            // button; any other value shows btngetcard and enables it.
            if (UserSaveDate.getSaveDate().getDate("wc_state").equals("0")) {
                btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                btn_getWeekCard.setEnabled(false);
            } else {
                btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.btngetcard));
                btn_getWeekCard.setEnabled(true);
            }
        }
        // Same rules as the week card, using month_card_state, mc_day and mc_state.
        if (UserSaveDate.getSaveDate().getDate("month_card_state").equals("0")) {
            btn_getMonthCard.setEnabled(false);
            btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.notavailable));
        } else {
            tv_monthcar.setText("剩余天数:" + UserSaveDate.getSaveDate().getDate("mc_day"));
            tv_monthstate.setText("是否开通:" + "已开通");
            if (UserSaveDate.getSaveDate().getDate("mc_state").equals("0")) {
                btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                btn_getMonthCard.setEnabled(false);
            } else {
                btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.btngetcard));
                btn_getMonthCard.setEnabled(true);
            }
        }
        presenter = new GetcardcoinsPresenter(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getWeekCard:
                Type = 1;
                // The second argument carries the same code as Type, "1" for week and "2" for
                // month.
                presenter.Getcardconis(UserSaveDate.getSaveDate().getDate("account"), "1");
                break;
            case R.id.btn_getMonthCard:
                Type = 2;
                presenter.Getcardconis(UserSaveDate.getSaveDate().getDate("account"), "2");
                break;
        }
    }

    @Override
    public void GetcardconisSuccess(boolean success) {
        // On success the claimed button gets btnnotgetcard and is disabled, matching the "0" state
        // look from onCreateView; on failure it stays enabled so the claim can be tried again. A
        // Type other than 1 or 2 leaves the dialog unchanged.
        if (Type == 1) {
            if (success) {
                // The coin amount in the toast comes from the stored weekcardCoins value, not from
                // the reply.
                Toast.makeText(getActivity(), "周卡" + UserSaveDate.getSaveDate().getDate("weekcardCoins") + "金币领取成功", Toast.LENGTH_SHORT).show();
                btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                btn_getWeekCard.setEnabled(false);
            } else {
                Toast.makeText(getActivity(), "周卡金币领取失败", Toast.LENGTH_SHORT).show();
            }
        } else if (Type == 2) {
            if (success) {
                // As with the week card, the amount comes from the stored monthcardCoins value.
                Toast.makeText(getActivity(), "月卡" + UserSaveDate.getSaveDate().getDate("monthcardCoins") + "金币领取成功", Toast.LENGTH_SHORT).show();
                btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                btn_getMonthCard.setEnabled(false);
            } else {
                Toast.makeText(getActivity(), "月卡金币领取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
