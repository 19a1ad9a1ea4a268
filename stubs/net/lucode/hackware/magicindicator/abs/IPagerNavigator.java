/*
 * Stand-in for MagicIndicator's abs.IPagerNavigator (no registry serves it): what a
 * MagicIndicator shows (such as appUtil.ScaleCircleNavigator), told of the pager's moves.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
