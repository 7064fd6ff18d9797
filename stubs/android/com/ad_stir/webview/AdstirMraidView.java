/*
 * Stand-in for the AdStir MRAID ad view, whose ad service cannot be had here: a plain box of the
 * ad's size that says "Ad".
 */
package com.ad_stir.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdstirMraidView extends TextView {

    public enum AdSize {
        Size300x250(300, 250),
        Size320x50(320, 50);

        final int width;
        final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public AdstirMraidView(Context context, String mediaId, int spot, AdSize size, long interval) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setWidth((int) (size.width * density));
        setHeight((int) (size.height * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad " + size.width + "x" + size.height);
    }
}
