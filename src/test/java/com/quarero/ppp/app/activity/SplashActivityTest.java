/*
 * Starts the splash screen under different stored states and checks where it goes and what it
 * stores. With no session or a valid one it opens the ads screen. An unknown session is cleared
 * and Home is told, and an expired one sets the expired flag. It also checks that the push token
 * is sent once per app version and that back during the splash starts nothing.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.quarero.ppp.app.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void startWithoutSessionStoresDeviceRegistersPushOnceAndOpensAds() {
        start(SplashActivity.class);
        assertFalse(prefs().getString("DEVICE ID", "").isEmpty());
        assertEquals(AdsActivity.class.getName(), screenOf(nextStarted()));
        // Push registration finishes in the background and records a mark in its own preferences
        // file, so the test waits for that mark before counting tokens.
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("GCM PPP", Context.MODE_PRIVATE)
                .getBoolean("REG USER", false));
        assertEquals(1, service.pushTokenCount());

        // A second start, with the mark set and the version unchanged, sends no token again.
        start(SplashActivity.class);
        assertEquals(AdsActivity.class.getName(), screenOf(nextStarted()));
        assertEquals(1, service.pushTokenCount());
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws InterruptedException {
        SplashActivity splash = start(SplashActivity.class);
        splash.onBackPressed();
        // The splash thread is joined, for at most five seconds, and the main looper is drained,
        // so anything the thread posted has run before the check.
        ReflectionHelpers.<Thread>getField(splash, "splashThread").join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUpdatedAppSendsItsNewPushIdAgain() {
        SharedPreferences gcm = RuntimeEnvironment.getApplication().getSharedPreferences("GCM PPP", Context.MODE_PRIVATE);
        // Registered and sent to the server under version 0; the app is now version 1.
        gcm.edit().putString("REG ID GCM", "gcm-old").putInt("APP VERSION", 0).putBoolean("REG USER", true).commit();
        start(SplashActivity.class);
        waitFor(() -> service.pushTokenCount() == 1);
        // The stored id has been replaced by the one from the new registration.
        assertNotEquals("gcm-old", gcm.getString("REG ID GCM", ""));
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
