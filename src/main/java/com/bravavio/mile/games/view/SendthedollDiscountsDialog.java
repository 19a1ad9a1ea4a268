/*
 * Shows a doll's name and image taken from the fragment arguments, with one button that only
 * dismisses. onCreateView reads "name" and "img" from getArguments, so the caller must set an
 * arguments Bundle before the fragment is shown. If no Bundle was set, getArguments returns null
 * and the first read throws.
 */
package com.bravavio.mile.games.view;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.mile.Common;
import com.bravavio.mile.R;

/**
 *
 * 赠送的娃娃替你抓了 对话框
 */

public class SendthedollDiscountsDialog extends DialogFragment {

    private Bundle bundle;
    private TextView tv_wawaname;
    private ImageView iv_wawaimg;
    private Button btn_ok;
    private View view;
    private String name;
    private String img;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        bundle =getArguments();
        name = bundle.getString("name");
        img = bundle.getString("img");
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // any container.
        view = inflater.inflate(R.layout.dialog_sendthedoll,null);
        btn_ok = view.findViewById(R.id.btn_ok);
        iv_wawaimg = view.findViewById(R.id.iv_wawaimg);
        tv_wawaname = view.findViewById(R.id.tv_wawaname);
        tv_wawaname.setText(name);
        // The image string is passed to Common.glideimage as given, with no check for null or
        // empty.
        Common.glideimage(iv_wawaimg,img);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background, so only the layout's own background shows, not
        // the default window frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
