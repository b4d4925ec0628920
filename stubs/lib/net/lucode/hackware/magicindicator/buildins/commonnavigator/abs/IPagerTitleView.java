/*
 * Stand-in for MagicIndicator's IPagerTitleView (the library is served by no registry here): a
 * title view of a CommonNavigator (it must be a View), told when it is selected or not.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
