// Stand-in for the commonutil library (not served); only what the app calls.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {}

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}
