// Stand-in for XUI's XToast (not served); only what the app calls.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {
    private XToast() {}

    public static Toast error(Context context, CharSequence text) {
        // This stub gives a plain toast without XUI's error styling.
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
