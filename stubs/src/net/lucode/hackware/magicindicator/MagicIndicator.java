// Stand-in for MagicIndicator (not served); only what the app calls.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) { super(context); }
    public MagicIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    public IPagerNavigator getNavigator() { return navigator; }

    public void setNavigator(IPagerNavigator n) {
        if (navigator == n) return;
        // Unlike the library, the previous navigator's onDetachFromMagicIndicator is not called
        // here.
        navigator = n;
        removeAllViews();
        if (n instanceof View) addView((View) n, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (n != null) n.onAttachToMagicIndicator();
    }

    public void onPageSelected(int position) { if (navigator != null) navigator.onPageSelected(position); }
}
