/*
 * Checks that the ads screen puts the MRAID ad view first in its ad row, and that tapping the
 * close row finishes the screen and starts the home screen.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ad_stir.webview.AdstirMraidView;
import com.quarero.ppp.app.AppTestBase;

import org.junit.Test;

import jp.belsabex.ppp.R;

public class AdsActivityTest extends AppTestBase {

    @Test
    public void showsTheAdAndItsCloseRowOpensHome() {
        AdsActivity ads = start(AdsActivity.class);
        ViewGroup adRow = ads.findViewById(R.id.lnlAdstir);
        assertTrue(adRow.getChildAt(0) instanceof AdstirMraidView);

        click(ads, R.id.lnlClose);
        assertTrue(ads.isFinishing());
        assertEquals(HomeActivity.class.getName(), screenOf(nextStarted()));
    }
}
