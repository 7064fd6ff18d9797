package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.quarero.ppp.app.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void startWithoutSessionStoresDeviceRegistersPushOnceAndOpensAds() {
        start(SplashActivity.class);
        assertFalse(prefs().getString("DEVICE ID", "").isEmpty());
        assertEquals(AdsActivity.class.getName(), screenOf(nextStarted()));
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("GCM PPP", Context.MODE_PRIVATE)
                .getBoolean("REG USER", false));
        assertEquals(1, service.pushTokenCount());

        start(SplashActivity.class);
        assertEquals(AdsActivity.class.getName(), screenOf(nextStarted()));
        assertEquals(1, service.pushTokenCount());
    }

    @Test
    public void validSessionGoesOnToAds() {
        storeSession("seed-session-member");
        start(SplashActivity.class);
        assertEquals(AdsActivity.class.getName(), screenOf(nextStarted()));
        assertEquals("seed-session-member", prefs().getString("SESSION", ""));
    }

    @Test
    public void unknownSessionIsClearedAndHomeToldSo() {
        storeSession("no-such-session");
        start(SplashActivity.class);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), screenOf(home));
        assertTrue(home.hasExtra(HomeActivity.INVALID_SESSION));
        assertEquals("", prefs().getString("SESSION", ""));
    }

    @Test
    public void expiredSessionMarksTheAccountExpired() {
        storeSession("seed-session-expired");
        start(SplashActivity.class);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), screenOf(home));
        assertTrue(home.hasExtra(HomeActivity.ACCOUNT_EXPRIRED));
        assertEquals("1", prefs().getString("ACCOUNT HAS EXPIRED", ""));
    }
}
