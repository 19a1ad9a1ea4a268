/*
 * Looks up a Toolbar and its title and subhead TextViews in an activity, fills in their text, and
 * wires the navigation icon to a BaseBarNavigation callback. Every initBar overload that takes a
 * toolbar id stores the looked-up Toolbar in the shared field and then hands off to setNavigation.
 * Until one of them has run, getToolbar returns null, unless the two-argument constructor supplied
 * a toolbar. The subhead overload builds on the title overload and only afterwards fills in and
 * shows the subhead.
 */
package appUtil;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏工具: 找到 Toolbar, 设置标题、副标题和返回图标
 */
public class BaseBarLayoutUtil {

    private Toolbar toolbar;
    private TextView title;
    private TextView subhead;

    public BaseBarLayoutUtil() {
    }

    public BaseBarLayoutUtil(Toolbar toolbar, TextView title) {
        this.toolbar = toolbar;
        this.title = title;
    }

    /**
     * 只有返回图标, 没有标题
     */
    public void initBar(Activity activity, int toolbarId, Drawable navigationIcon, BaseBarNavigation navigation) {
        // Replaces the toolbar field, while a title set through the constructor is left as it was.
        toolbar = (Toolbar) activity.findViewById(toolbarId);
        setNavigation(navigationIcon, navigation);
    }

    /**
     * 标题和返回图标, 返回图标的点击由调用者通过 getToolbar() 设置
     */
    public void initBar(Activity activity, int toolbarId, int titleId, String titleText, Drawable navigationIcon) {
        initBar(activity, toolbarId, titleId, titleText, navigationIcon, null);
    }

    public void initBar(Activity activity, int toolbarId, int titleId, String titleText, Drawable navigationIcon, BaseBarNavigation navigation) {
        toolbar = (Toolbar) activity.findViewById(toolbarId);
        title = (TextView) activity.findViewById(titleId);
        // A title id that is not in the layout is skipped, so the navigation is still set up.
        if (title != null) {
            title.setText(titleText);
        }
        setNavigation(navigationIcon, navigation);
    }

    /**
     * 标题、右侧副标题和返回图标
     */
    public void initBar(Activity activity, int toolbarId, int titleId, int subheadId, String titleText, String subheadText, Drawable navigationIcon, BaseBarNavigation navigation) {
        initBar(activity, toolbarId, titleId, titleText, navigationIcon, navigation);
        subhead = (TextView) activity.findViewById(subheadId);
        // The subhead is made visible only when its view is found; the text itself may be null.
        if (subhead != null) {
            subhead.setText(subheadText);
            subhead.setVisibility(View.VISIBLE);
        }
    }

    private void setNavigation(Drawable navigationIcon, final BaseBarNavigation navigation) {
        // A toolbarId that is not in the layout leaves the bar with neither an icon nor a
        // listener, and nothing fails.
        if (toolbar == null) {
            return;
        }
        // A null icon keeps whatever icon the toolbar already has.
        if (navigationIcon != null) {
            toolbar.setNavigationIcon(navigationIcon);
        }
        // A null callback keeps the toolbar's existing click listener, which lets callers of the
        // five-argument overload set their own through getToolbar().
        if (navigation != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigation.navigationToDo();
                }
            });
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getSubheadView() {
        return subhead;
    }
}
