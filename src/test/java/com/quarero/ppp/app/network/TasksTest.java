/*
 * Runs the app's network tasks against a web service and checks the code and message that each
 * task reports, through the AppTestBase helpers codeOf, outcomeOf and loginCode. The tests share
 * the service's state, so a later call sees what an earlier one changed: a registration, an
 * upgrade or a left guild. Some checks read users by their position in the user listing.
 */
package com.quarero.ppp.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.quarero.ppp.app.AppTestBase;
import com.quarero.ppp.app.object.ListUserInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class TasksTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private List<ListUserInfo> users() {
        // The cast cannot be checked, so a list holding another element type fails only when an
        // element is read as ListUserInfo.
        return (List<ListUserInfo>) outcomeOf(new TaskListUser(app, "", "0", "15")).data;
    }

    @Test
    public void registerUpgradeAndLeaveGuildReportSuccessOrTheServiceCode() {
        assertEquals(200, codeOf(new TaskRegister(app, newFan("newfan", "New fan"))));
        assertEquals(20, loginCode("newfan", "secret"));
        // A second registration of the same user name must be refused with code 2, which shows
        // that the first one was stored.
        assertEquals(2, codeOf(new TaskRegister(app, newFan("newfan", "New fan"))));

        assertEquals(200, codeOf(new TaskUpGrade(app, "seed-session-lapsed")));
        // The upgrade is checked through the listing, where the account of that session must sit
        // at index 3 and now have kind "1".
        assertEquals("1", users().get(3).getKind());
        assertEquals(5, codeOf(new TaskUpGrade(app, "no-such-session")));

        assertEquals(200, codeOf(new TaskLeaveGuild(app, "seed-session-expired")));
        // After leaving, the account's own password is refused (code 1) and its session is refused
        // (code 5), so leaving must drop both the account and its session.
        assertEquals(1, loginCode("expired", "expired123"));
        assertEquals(5, codeOf(new TaskLeaveGuild(app, "seed-session-expired")));
    }

    @Test
    public void aServiceErrorCarriesItsCodeAndMessage() {
        Outcome login = outcomeOf(new TaskLogin(app, "member", "wrong"));
        assertEquals(1, (int) login.code);
        assertEquals("Wrong user name or password.", login.message);
    }

    @Test
    public void loginOfAnUnpaidAccountHandsOnTheWholeAnswerWithItsData() throws JSONException {
        Outcome login = outcomeOf(new TaskLogin(app, "unpaid", "unpaid123"));
        assertEquals(20, (int) login.code);
        // With code 20 the message holds the whole JSON answer, so the nick name is read from its
        // "data" object.
        assertEquals("Ken", new JSONObject(login.message).getJSONObject("data").getString("nick_name"));
    }

    @Test
    public void noServiceAnswerComesAsMinusOne() {
        Outcome outcome = outcomeOf(new TaskCheckSession(app, "seed-session-member") {
            @Override
            protected String getBaseURL() {
                // Port 1 on the loopback address is expected to have no listener, so the task gets
                // no answer and must report -1 with a non-empty message.
                return "http://127.0.0.1:1/ppp/api/user/checkSession";
            }
        });
        assertEquals(-1, (int) outcome.code);
        assertFalse(outcome.message.isEmpty());
    }

    @Test
    public void formFieldsReachTheServiceIntact() {
        // The ampersand, colon, percent sign and non-ASCII star would be broken by naive form
        // encoding; the name must come back unchanged as the fifth listed user.
        assertEquals(200, codeOf(new TaskRegisterV2(app, newFan("newfan", "Fan & friends: 100% ☆"))));
        assertEquals("Fan & friends: 100% ☆", users().get(4).getName());
    }
}
