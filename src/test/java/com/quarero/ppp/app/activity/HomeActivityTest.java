/*
 * Exercises the home screen as a guest and as each kind of account the service knows: browsing and
 * quitting, member login, refused logins, the unpaid account's purchase and logout, and renewal of
 * an expired account. Login and purchase run in their own screens. The helpers build those screens
 * from the intent Home fired and hand their results back to Home by hand. The assertions then read
 * Home's button labels and the preferences the login writes.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.quarero.ppp.app.AppTestBase;
import com.quarero.ppp.app.utils.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.belsabex.ppp.R;

public class HomeActivityTest extends AppTestBase {
    /**
     * Set by startHome, and every helper below reads it, so startHome must run first in each test.
     */
    private HomeActivity home;

    private void startHome() {
        home = start(HomeActivity.class);
        ListView videos = home.findViewById(R.id.lsvVideo);
        // The list gets its adapter once the free videos have loaded, so this wait keeps later
        // assertions from racing the load.
        waitFor(() -> videos.getAdapter() != null);
    }

    /** Opens LoginActivity from Home's button and types the user name and password. */
    private LoginActivity typeLogin(String user, String pass) {
        click(home, R.id.btnLogin);
        LoginActivity login = start(LoginActivity.class, nextStarted());
        ((EditText) login.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassWord)).setText(pass);
        click(login, R.id.btnLogin);
        return login;
    }

    /** Logs in from Home and hands the login screen's answer back to Home. */
    private void logIn(String user, String pass) {
        LoginActivity login = typeLogin(user, pass);
        // Waiting until the login screen finishes makes sure its result code and data are set
        // before they are handed to Home.
        waitFor(login::isFinishing);
        returnResult(login);
    }

    /**
     * Robolectric does not return a finished screen's result by itself. receiveResult matches the
     * intent that started the screen to Home's pending request and calls Home's result handler
     * with the code and data.
     */
    private void returnResult(Activity from) {
        Intent sent = from.getIntent();
        shadowOf(home).receiveResult(sent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    private String expiredFlag() {
        return prefs().getString("ACCOUNT HAS EXPIRED", "");
    }

    @Test
    public void guestSeesTheFreeVideosPicksOneAndIsAskedBeforeQuitting() {
        startHome();
        assertTrue(text(home, R.id.lblHeaderTitle).endsWith(string(R.string.guest)));
        ListView videos = home.findViewById(R.id.lsvVideo);
        // Three free videos are listed and the first is cued at start; the player view's text
        // names the cued video.
        assertEquals(3, videos.getAdapter().getCount());
        assertEquals("Cued: free-video1", text(home, R.id.youtube_view));
        assertEquals("Welcome to PPP", text(home, R.id.lblNameVideo));

        videos.performItemClick(null, 1, 1);
        assertEquals("Cued: free-video2", text(home, R.id.youtube_view));
        assertEquals("Behind the scenes", text(home, R.id.lblNameVideo));

        click(home, R.id.btn_recommend);
        assertEquals(AMoAdSdkWallActivity.class.getName(), screenOf(nextStarted()));

        // Back on Home asks for confirmation instead of finishing; only the positive answer
        // finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.msgQuitApp), latestDialogMessage());
        assertFalse(home.isFinishing());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
    }

    @Test
    public void memberLogsInAndHomeGreetsThemWithHomeAndEvent() {
        startHome();
        logIn("member", "member123");
        // A successful login stores a session and the account's nick and user names, and the
        // header ends with the nick name.
        assertFalse(prefs().getString("SESSION", "").isEmpty());
        assertEquals("Hana", prefs().getString("NICK NAME", ""));
        assertEquals("member", prefs().getString("USER NAME", ""));
        assertTrue(text(home, R.id.lblHeaderTitle).endsWith("Hana"));
        assertEquals(string(R.string.home), text(home, R.id.btnLogin));
        assertEquals(string(R.string.event), text(home, R.id.btnRegister));

        // Once a member is logged in, the login and register buttons are reused to open the menu
        // and the event screen.
        click(home, R.id.btnLogin);
        assertEquals(MenuActivity.class.getName(), screenOf(nextStarted()));
        click(home, R.id.btnRegister);
        assertEquals(EventActivity.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnythingIsSent() {
        startHome();
        // A password of a single space is refused with the empty-field message, so blank input
        // counts as empty; nothing is sent, so no session is stored.
        LoginActivity login = typeLogin("member", " ");
        assertEquals(string(R.string.msg_check_null_login_valid), latestDialogMessage());
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("SESSION", ""));
    }

    @Test
    public void wrongPasswordShowsTheServiceMessage() {
        startHome();
        LoginActivity login = typeLogin("member", "wrong");
        waitForToast("Wrong user name or password.");
        assertFalse(login.isFinishing());
    }

    @Test
    public void unpaidAccountIsOfferedPurchaseAndLogOut() {
        startHome();
        logIn("unpaid", "unpaid123");
        assertFalse(prefs().getString("SESSION", "").isEmpty());
        // For an unpaid account the login button becomes purchase and the event button becomes log
        // out.
        assertEquals(string(R.string.purchase), text(home, R.id.btnLogin));
        assertEquals(string(R.string.log_out), text(home, R.id.btnEvent));
    }

    @Test
    public void logOutClearsTheSessionAndBringsBackTheGuestButtons() {
        startHome();
        logIn("unpaid", "unpaid123");
        click(home, R.id.btnEvent);
        waitFor(() -> prefs().getString("SESSION", "").isEmpty());
        assertEquals(string(R.string.login), text(home, R.id.btnLogin));
        assertEquals(string(R.string.register), text(home, R.id.btnRegister));
        assertTrue(text(home, R.id.lblHeaderTitle).endsWith(string(R.string.guest)));
    }

    @Test
    public void logOutClearsTheSessionEvenWhenTheServiceRefuses() {
        startHome();
        logIn("unpaid", "unpaid123");
        // The reset service refuses the logout call, and the local session must still be cleared.
        service.reset();
        click(home, R.id.btnEvent);
        waitFor(() -> prefs().getString("SESSION", "").isEmpty());
        assertEquals(string(R.string.login), text(home, R.id.btnLogin));
    }

    @Test
    public void unpaidAccountPaysAndHomeOpensToTheMember() {
        startHome();
        logIn("unpaid", "unpaid123");
        click(home, R.id.btnLogin);
        Intent purchaseIntent = nextStarted();
        assertEquals("unpaid", purchaseIntent.getStringExtra("USERNAME"));
        ActivityUpdatePurchase purchase = start(ActivityUpdatePurchase.class, purchaseIntent);
        click(purchase, R.id.rllBasic);
        assertFalse(purchase.isFinishing());

        // With the next purchase approved, choosing premium finishes the screen with RESULT_OK.
        // Home turns that into a success toast and the member's buttons.
        IabHelper.approveNextPurchase();
        click(purchase, R.id.rllPremium);
        waitFor(purchase::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        returnResult(purchase);
        waitForToast(string(R.string.purchase_successful));
        assertEquals(string(R.string.home), text(home, R.id.btnLogin));
        assertEquals(View.GONE, home.findViewById(R.id.btnEvent).getVisibility());
    }

    @Test
    public void expiredLoginSetsTheFlagAndARenewalLetsTheMemberIn() {
        storeSession("seed-session-expired");
        startHome();
        logIn("expired", "expired123");
        assertEquals("1", expiredFlag());

        // While the expired flag is "1", the login button asks to renew. Confirming renews the
        // account, clears the flag and lets the next tap open the menu.
        click(home, R.id.btnLogin);
        assertEquals(string(R.string.msg_check_account_expired), latestDialogMessage());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitForToast(string(R.string.account_renew_success));
        assertEquals("", expiredFlag());
        click(home, R.id.btnLogin);
        assertEquals(MenuActivity.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void refusedRenewalShowsTheServiceMessageAndKeepsTheFlag() {
        storeSession("seed-session-lapsed");
        startHome();
        logIn("lapsed", "lapsed123");
        // In this state the register button opens the same renewal dialog; the service refuses
        // this account's renewal, so the flag stays.
        click(home, R.id.btnRegister);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Your purchase does not renew automatically.");
        assertEquals("1", expiredFlag());
    }
}
