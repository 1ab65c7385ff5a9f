// Stand-in for HtmlTextView (not served); only what the app calls.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

/** Gives a placeholder at once; loads the image in the background, then redraws the view. */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;

    public HtmlHttpImageGetter(TextView view) { this.view = view; }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable holder = new UrlDrawable();
        Thread t = new Thread(() -> {
            Bitmap bmp = null;
            try {
                // This stub takes no base URL, unlike the library, so a relative source throws
                // here and the placeholder stays empty.
                HttpURLConnection c = (HttpURLConnection) URI.create(source).toURL().openConnection();
                try (InputStream in = c.getInputStream()) { bmp = BitmapFactory.decodeStream(in); }
            } catch (Exception ignored) { // keep the empty placeholder
            }
            if (bmp != null) { Bitmap b = bmp; view.post(() -> show(holder, b)); }
        });
        t.setDaemon(true);
        t.start();
        return holder;
    }

    private void show(UrlDrawable holder, Bitmap bmp) {
        int bw = Math.max(1, bmp.getWidth());
        // Always fitted to the view's width; the library does this only with matchParentWidth.
        int w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (w <= 0) w = Math.min(bw, view.getResources().getDisplayMetrics().widthPixels);
        int h = Math.round(bmp.getHeight() * (w / (float) bw));
        holder.drawable = new BitmapDrawable(view.getResources(), bmp);
        holder.drawable.setBounds(0, 0, w, h);
        holder.setBounds(0, 0, w, h);
        view.setText(view.getText());
    }

    public static class UrlDrawable extends Drawable {
        public Drawable drawable;

        @Override public void draw(Canvas canvas) { if (drawable != null) drawable.draw(canvas); }
        @Override public void setAlpha(int alpha) {}
        @Override public void setColorFilter(ColorFilter cf) {}
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
