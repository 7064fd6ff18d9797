package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quarero.ppp.app.AppTestBase;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void startWithoutSessionRegistersPushAndOpensAds() {
        start(SplashActivity.class);
        waitFor(() -> service.pushTokenCount() == 1);
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(AdsActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
