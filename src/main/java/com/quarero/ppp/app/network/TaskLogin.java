/*
 * Logs in with a POST of the user name and password. On success, the response's "data" object
 * supplies the session id, nick name, birthday, kind and user type. These are combined with the
 * user name that was sent into an InformationInfo. The class also overrides getMessage to treat
 * code 20 differently.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.object.InformationInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskLogin extends TaskBase<InformationInfo> {
    private String user;
    private String pass;

    public TaskLogin(Context context, String user, String pass) {
        super(context);
        this.user = user;
        this.pass = pass;
    }

    /**
     * The user name comes from the request, not the response. getInt on the user type throws
     * unless the value is a number or a numeric string.
     */
    @Override
    protected InformationInfo genDataFromJSON(String data) throws JSONException {
        InformationInfo informationInfo = new InformationInfo();

        JSONObject jdata = new JSONObject(data);
        JSONObject jData = jdata.getJSONObject("data");

        informationInfo.setUserName(user);
        informationInfo.setSessionId(jData.getString(WebServiceConfig.KEY_SESSION_ID));
        informationInfo.setNickName(jData.getString(WebServiceConfig.KEY_NICK_NAME));
        informationInfo.setBirthDay(jData.getString(WebServiceConfig.KEY_BIRTHDAY));
        informationInfo.setKind(jData.getString("kind"));
        informationInfo.setUserType(jData.getInt(WebServiceConfig.KEY_USER_TYPE));
        return informationInfo;
    }

    @Override
    protected String getMessage(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        int code = jsonObject.getInt("code");
        // Code 20 hands the whole response back instead of its message.
        if (code == 20) {
            return data;
        } else {
            return jsonObject.getString("message");
        }
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected void genParams(HashMap<String, String> params) {
        super.genParams(params);
        params.put(WebServiceConfig.PARAM_USER, user);
        params.put(WebServiceConfig.PARAM_PASS, pass);
    }

    @Override
    protected String getBaseURL() {
        return WebServiceConfig.URL_LOGIN;
    }
}
