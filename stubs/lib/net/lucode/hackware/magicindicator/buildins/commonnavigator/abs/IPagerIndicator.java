/*
 * Stand-in for MagicIndicator's IPagerIndicator (the library is served by no registry here): the
 * indicator view of a CommonNavigator (it must be a View), drawn under the titles it is given.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, laid out in the indicator's own coordinates. */
    void onPositionDataProvide(List<View> titleViews);
}
