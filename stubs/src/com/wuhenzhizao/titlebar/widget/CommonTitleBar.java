// Stand-in for CommonTitleBar (not served); only what the app calls.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    private final ImageButton leftImageButton;
    private final TextView centerTextView;

    public CommonTitleBar(Context context) { this(context, null); }

    /**
     * XML title bar attributes such as centre text or bar colour go unread in this stub, unlike
     * CommonTitleBar, which applies them.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_media_previous);
        leftImageButton.setColorFilter(0xFF333333);
        leftImageButton.setBackground(null);
        leftImageButton.setContentDescription("返回");
        LayoutParams lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(CENTER_VERTICAL);
        addView(leftImageButton, lp);
        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setTextColor(0xFF222222);
        LayoutParams cp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, cp);
    }

    private int dp(float v) { return Math.round(v * getResources().getDisplayMetrics().density); }

    public ImageButton getLeftImageButton() { return leftImageButton; }
    public TextView getCenterTextView() { return centerTextView; }
}
