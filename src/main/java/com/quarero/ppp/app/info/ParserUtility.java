/*
 * Static helpers for reading JSON. One turns a login response into a list of user objects. The
 * rest each read one typed field and return 0, false or an empty string when the key is missing,
 * null or not convertible, so callers never have to handle a JSONException.
 */
package com.quarero.ppp.app.info;

import com.quarero.ppp.app.object.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParserUtility {

    public static final String TAG = "ParserUtility";


    /**
     * Returns one UserInfo per element of the "Login" array. Any parse error, including a missing
     * array or malformed text, is caught and printed, so the method returns the list built so far,
     * possibly empty, and never actually throws.
     */
    public static ArrayList<UserInfo> parserLoginResponse(String sJSONResponse)
            throws JSONException {

        ArrayList<UserInfo> listUser = new ArrayList<>();

        try {

            JSONObject jsonResponse = new JSONObject(sJSONResponse);

            JSONArray users = jsonResponse.getJSONArray("Login");

            if (users.length() > 0) {
                for (int i = 0; i < users.length(); i++) {
                    users.getJSONObject(i);

                    UserInfo user = new UserInfo();

                    listUser.add(user);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listUser;
    }

    public static String getStringValue(JSONObject json, String key) {
        String value = "";
        try {
            // isNull is true both for a missing key and for JSON null, so either case gives the
            // empty string.
            if (json.isNull(key)) {
                value = "";
            } else {
                value = json.getString(key);
            }

        } catch (JSONException e) {
            value = "";
        }
        return value;
    }

    public static long getLongValue(JSONObject json, String key) {
        long value = 0;
        try {
            if (json.isNull(key)) {
                value = 0;
            } else {
                value = json.getLong(key);
            }

        } catch (JSONException e) {
            value = 0;
        }
        return value;
    }

    public static int getIntValue(JSONObject json, String key) {
        int value = 0;
        try {
            if (json.isNull(key)) {
                value = 0;
            } else {
                // getInt also accepts numeric strings and truncates fractions, so 3.9 gives 3;
                // anything else throws and becomes 0.
                value = json.getInt(key);
            }

        } catch (JSONException e) {
            value = 0;
        }
        return value;
    }

    /**
     * Returns a boxed Double that is never null here, since every path assigns either 0d or a
     * parsed value.
     */
    public static Double getDoubleValue(JSONObject json, String key) {
        Double value = 0d;
        try {
            if (json.isNull(key)) {
                value = 0d;
            } else {
                value = json.getDouble(key);
            }

        } catch (JSONException e) {
            value = 0d;
        }
        return value;
    }

    public static boolean getBooleanValue(JSONObject json, String key) {
        boolean value = false;
        try {
            if (json.isNull(key)) {
                value = false;
            } else {
                // getBoolean accepts booleans and the strings "true" or "false" in any case; other
                // values throw and give false.
                value = json.getBoolean(key);
            }

        } catch (JSONException e) {
            value = false;
        }
        return value;
    }
}
