/*
 * Stand-in for SmartRefreshLayout 1.0.x's header.FunGameBattleCityHeader (no registry serves it;
 * the original is a little game drawn while refreshing). Here it is a plain header line: placed
 * in a SmartRefreshLayout in XML, it is the header shown above the content while pulling and
 * refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FunGameBattleCityHeader extends TextView {

    public FunGameBattleCityHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
