// Stand-in for MagicIndicator (not served); only what the app calls.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();
    void onPageSelected(int position);
}
