/*
 * Reads a Scroller's current fling velocity, a call available from API level 14.
 */
package com.quarero.ppp.app.staggeredgridview;

import android.annotation.TargetApi;
import android.widget.Scroller;

class ScrollerCompatIcs {

    @TargetApi(14)
    public static float getCurrVelocity(Scroller scroller) {
        return scroller.getCurrVelocity();
    }

}
