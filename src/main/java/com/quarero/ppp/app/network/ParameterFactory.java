/*
 * Static helpers that turn plain strings into ordered lists of Apache HttpClient name-value pairs,
 * one list per web-service call, using the parameter names held in WebServiceConfig. Each method
 * builds a new ArrayList, so callers may change the result freely. Values are added as given, with
 * no checks or encoding.
 */
package com.quarero.ppp.app.network;

import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.utility.SmartLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ParameterFactory {
    /**
     * Tag for the log line written by createLogInParams.
     */
    private static String TAG = "ParameterFactory";

    public static List<NameValuePair> createLogInParams(String accountName,
                                                        String password) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The user pair must stay first, because the log call below reads index 0. Putting any
        // other pair ahead of it would log that pair instead, which could be the password.
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_USER,
                accountName));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_PASS, password));

        // Only the user entry is logged, never the password.
        SmartLog.log(TAG, params.get(0).toString());

        return params;
    }

    /**
     * Registration fields in a fixed order. Here the os and device id come from the caller, while
     * TaskRegister fills them in itself.
     */
    public static List<NameValuePair> createRegisterParams(String userName, String passWord, String nickName, String birthDay, String kind, String os, String device_id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_USERNAME, userName));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_PASSWORD, passWord));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_NICK_NAME, nickName));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_BIRTH_DAY, birthDay));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_KIND, kind));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_OS, os));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_DEVICE_ID, device_id));
        return params;

    }

    /**
     * categoryID is sent under the video-type key and offSet under the history key. Unlike
     * TaskGetVideos, this method always includes the session id.
     */
    public static List<NameValuePair> createGetVideosParams(String sessionID, String categoryID, String offSet) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_SESSION_ID, sessionID));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_VIDEO_TYPE, categoryID));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_HISTORY, offSet));

        return params;
    }

    public static List<NameValuePair> createGetWallPapersParams(String sessionID) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_SESSION_ID, sessionID));

        return params;
    }

    /**
     * offSet goes out under the page key, the same key TaskListUser uses for its page value.
     */
    public static List<NameValuePair> createGetListUserParams(String sessionID, String offSet, String perPage) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_SESSION_ID, sessionID));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_PAGE, offSet));
        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_PER_PAGE, perPage));

        return params;

    }

    /**
     * Token and OS pair, the same two keys TaskRegisterGCM puts in its map.
     */
    public static List<NameValuePair> createRegisterPushNotificationParams(String tokenId, String os) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_TOKEN_ID, tokenId));

        params.add(new BasicNameValuePair(WebServiceConfig.PARAM_OS, os));

        return params;
    }
}
