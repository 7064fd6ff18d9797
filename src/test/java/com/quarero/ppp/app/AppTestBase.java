/*
 * Base for Robolectric tests of the app. Before each test the shared stub web service is reset to
 * its seed data. After each test the app's Volley queue is stopped. The helpers start screens,
 * read and click views, write preferences, and run a TaskBase through its real request path.
 * waitFor drives the looper until the answer lands in an Outcome.
 */
package com.quarero.ppp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.quarero.ppp.app.network.TaskBase;
import com.quarero.ppp.app.network.TaskLogin;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.StartApp;
import stub.StubWebService;

/** Runs the app under Robolectric against the stub web service, fresh from its seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubWebService service;

    @Before
    public void startService() throws IOException {
        service = StubWebService.shared();
        // The reset keeps one test's changes to accounts or data from reaching the next.
        service.reset();
    }

    @After
    public void stopQueue() {
        PPPApplication.mQueue.stop();
    }

    protected static void waitFor(BooleanSupplier condition) {
        StartApp.idleUntil(condition);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits for the next screen the app starts. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // A one-cell array because a lambda can only capture effectively final locals.
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ppp", Context.MODE_PRIVATE);
    }

    protected static void storeSession(String sessionId) {
        // Writes "SESSION" straight into the "ppp" file. A screen then reads it through
        // getSessionId only if Constant.SESSION is that same string.
        prefs().edit().putString("SESSION", sessionId).commit();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        // Compares only the latest toast. A matching toast that another toast replaced before the
        // check never matches.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new user, as the register screen fills one in, with password "secret". */
    protected static UserInfo newFan(String userName, String nickName) {
        UserInfo fan = new UserInfo();
        fan.setUserName(userName);
        fan.setPassWord("secret");
        fan.setNickName(nickName);
        fan.setBirthDay("2000-01-01");
        fan.setKind("0");
        fan.setPhone("");
        fan.setEmail(userName + "@example.com");
        fan.setGender("1");
        fan.setPurchaseDetail("");
        return fan;
    }

    /** What became of a call: code 200 and its data, or the error code and message. */
    protected static class Outcome {
        /**
         * Stays null until a listener runs, which is the signal outcomeOf waits on.
         */
        public Integer code;
        public Object data;
        public String message;
    }

    protected static Outcome outcomeOf(TaskBase<?> task) {
        Outcome outcome = new Outcome();
        task.request(data -> {
            outcome.data = data;
            // code is written last because outcomeOf stops waiting as soon as it is non-null, and
            // data must already be in place by then.
            outcome.code = 200;
        }, new ExceptionListener() {
            @Override
            protected void onError(int errorCode, String errorMessage) {
                outcome.message = errorMessage;
                // -1 here means no service code came back, and the message is then the Volley
                // error's text.
                outcome.code = errorCode;
            }
        });
        waitFor(() -> outcome.code != null);
        return outcome;
    }

    protected static int codeOf(TaskBase<?> task) {
        return outcomeOf(task).code;
    }

    protected static int loginCode(String user, String pass) {
        return codeOf(new TaskLogin(RuntimeEnvironment.getApplication(), user, pass));
    }

    protected static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
