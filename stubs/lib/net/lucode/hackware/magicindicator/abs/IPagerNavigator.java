/*
 * Stand-in for MagicIndicator's IPagerNavigator (the library is served by no registry here): the
 * view a MagicIndicator shows; it builds itself when attached and follows the page events.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
