/*
 * Tests three helpers under Robolectric, which supplies a Context and the JSON classes: the
 * shared-preferences wrapper, the JSON parser utility and the form parameter factory. The
 * preference test writes through one wrapper and reads through the shared instance. The parser
 * test feeds odd values to each getter and expects its default back. The factory test checks the
 * names and order of the pairs.
 */
package com.quarero.ppp.app.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarero.ppp.app.network.ParameterFactory;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void sharedPreferencesKeepTypedValuesAndGiveDefaultsWhenMissing() {
        NDASharedPreferences prefs = new NDASharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(0, prefs.getIntValue("count"));
        assertEquals("", prefs.getStringValue("name"));
        assertEquals("none", prefs.getStringValue("name", "none"));
        assertFalse(prefs.getBooleanValue("flag"));
        assertFalse(prefs.containsValue("count"));

        prefs.putIntValue("count", 7);
        // 1L << 40 is 1,099,511,627,776, past the int range, so it checks that longs are stored
        // without truncation.
        prefs.putLongValue("big", 1L << 40);
        prefs.putFloatValue("ratio", 0.5f);
        // An empty string stored on purpose must win over the default: reading it later with the
        // default none still gives the empty string.
        prefs.putStringValue("name", "");
        prefs.putBooleanValue("flag", true);
        // The instance and the wrapper built above must see the same stored values, so values
        // written through one are read through the other.
        NDASharedPreferences again = NDASharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(7, again.getIntValue("count"));
        assertEquals(1L << 40, again.getLongValue("big"));
        assertEquals(0.5f, again.getFloatValue("ratio"), 0f);
        assertEquals("", again.getStringValue("name", "none"));
        assertTrue(again.getBooleanValue("flag"));
        prefs.setSessionId("s1");
        assertEquals("s1", again.getSESSION_ID());

        again.removeValue("count");
        assertFalse(prefs.containsValue("count"));
    }

    @Test
    public void parserGivesTheValueOrItsDefault() throws JSONException {
        JSONObject json = new JSONObject("{\"s\":\"x\",\"n\":null,\"i\":42,\"l\":12345678901,"
                + "\"d\":1.5,\"b\":true,\"bad\":\"word\"}");
        assertEquals("x", ParserUtility.getStringValue(json, "s"));
        // A JSON null and a missing key both give the empty string, not the text null.
        assertEquals("", ParserUtility.getStringValue(json, "n"));
        assertEquals("", ParserUtility.getStringValue(json, "missing"));
        assertEquals(42, ParserUtility.getIntValue(json, "i"));
        // A non-numeric string or a null gives zero from the number getters and false from the
        // boolean one.
        assertEquals(0, ParserUtility.getIntValue(json, "bad"));
        assertEquals(12345678901L, ParserUtility.getLongValue(json, "l"));
        assertEquals(0L, ParserUtility.getLongValue(json, "n"));
        assertEquals(1.5, ParserUtility.getDoubleValue(json, "d"), 0);
        assertEquals(0.0, ParserUtility.getDoubleValue(json, "bad"), 0);
        assertTrue(ParserUtility.getBooleanValue(json, "b"));
        assertFalse(ParserUtility.getBooleanValue(json, "bad"));
        // The login parser returns the entries of the Login array, two here, and an empty list for
        // text that is not JSON.
        assertEquals(2, ParserUtility.parserLoginResponse("{\"Login\":[{},{}]}").size());
        assertTrue(ParserUtility.parserLoginResponse("not json").isEmpty());
    }

    @Test
    public void parameterFactoryMakesTheFormPairsInOrder() {
        List<NameValuePair> login = ParameterFactory.createLogInParams("member", "member123");
        assertEquals("user", login.get(0).getName());
        assertEquals("member", login.get(0).getValue());
        assertEquals("pass", login.get(1).getName());
        assertEquals("member123", login.get(1).getValue());

        List<NameValuePair> videos = ParameterFactory.createGetVideosParams("s1", "0", "1");
        // A pair prints as name=value, so each of these lines checks name, value and position at
        // once.
        assertEquals("session_id=s1", videos.get(0).toString());
        assertEquals("video_type=0", videos.get(1).toString());
        assertEquals("history=1", videos.get(2).toString());
        assertEquals(7, ParameterFactory.createRegisterParams("u", "p", "n", "b", "k", "2", "d").size());
        assertEquals("page", ParameterFactory.createGetListUserParams("s", "3", "15").get(1).getName());
        assertEquals("token_id", ParameterFactory.createRegisterPushNotificationParams("t", "2").get(0).getName());
        assertEquals("session_id", ParameterFactory.createGetWallPapersParams("s").get(0).getName());
    }
}
