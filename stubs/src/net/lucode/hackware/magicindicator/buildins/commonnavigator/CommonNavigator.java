// Stand-in for MagicIndicator (not served); only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int current;

    public CommonNavigator(Context context) { super(context); }

    public boolean isAdjustMode() { return adjustMode; }
    public void setAdjustMode(boolean adjustMode) { this.adjustMode = adjustMode; }
    public CommonNavigatorAdapter getAdapter() { return adapter; }
    public void setAdapter(CommonNavigatorAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        // Unlike the library, no indicator is taken from the adapter and the titles do not scroll.
        LinearLayout row = new LinearLayout(getContext());
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = adapter.getTitleView(getContext(), i);
            titles.add(t);
            if (t instanceof View) row.addView((View) t, new LinearLayout.LayoutParams(adjustMode ? 0 : WRAP_CONTENT, MATCH_PARENT, adjustMode ? 1f : 0f));
        }
        addView(row, MATCH_PARENT, MATCH_PARENT);
        if (count > 0) onPageSelected(Math.min(current, count - 1));
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        int n = titles.size();
        for (int i = 0; i < n; i++) {
            // onEnter and onLeave are never called; the library drives them from scroll offsets.
            if (i == position) titles.get(i).onSelected(i, n); else titles.get(i).onDeselected(i, n);
        }
    }
}
