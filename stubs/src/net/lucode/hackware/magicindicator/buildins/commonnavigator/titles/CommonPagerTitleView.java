// Stand-in for MagicIndicator (not served); only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
    /** Same four callbacks as IPagerTitleView, passed on from this view. */
    public interface OnPagerTitleChangeListener extends IPagerTitleView {}

    private View contentView;
    private OnPagerTitleChangeListener listener;

    public CommonPagerTitleView(Context context) { super(context); }

    public View getContentView() { return contentView; }

    public void setContentView(View v) {
        contentView = v;
        removeAllViews();
        // Content is centered at wrap size here; the library fills the title view with
        // MATCH_PARENT by default.
        if (v != null) addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public OnPagerTitleChangeListener getOnPagerTitleChangeListener() { return listener; }
    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener l) { listener = l; }

    @Override public void onSelected(int i, int n) { if (listener != null) listener.onSelected(i, n); }
    @Override public void onDeselected(int i, int n) { if (listener != null) listener.onDeselected(i, n); }
    @Override public void onLeave(int i, int n, float p, boolean ltr) { if (listener != null) listener.onLeave(i, n, p, ltr); }
    @Override public void onEnter(int i, int n, float p, boolean ltr) { if (listener != null) listener.onEnter(i, n, p, ltr); }
}
