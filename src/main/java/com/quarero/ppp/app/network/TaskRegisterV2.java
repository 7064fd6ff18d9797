/*
 * Registers a user with a POST to the second registration URL. It sends the same fields as
 * TaskRegister except purchase detail, and URL-encodes the nick name as UTF-8. Any body that
 * reaches parsing is reported as true.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.PPPApplication;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.object.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;

public class TaskRegisterV2 extends TaskBase<Boolean> {
    private UserInfo userInfo;

    public TaskRegisterV2(Context context, UserInfo userInfo) {
        super(context);
        this.userInfo = userInfo;
    }

    /**
     * The body is not read, so there is no JSON check as in TaskRegister.
     */
    @Override
    protected Boolean genDataFromJSON(String jsonString) throws JSONException {
        return true;
    }

    /**
     * As in TaskRegister, super.genParams is not called.
     */
    @Override
    protected void genParams(HashMap<String, String> params) {
        params.put(WebServiceConfig.PARAM_USERNAME, userInfo.getUserName());
        params.put(WebServiceConfig.PARAM_PASSWORD, userInfo.getPassWord());

        String encodedNickname;
        try {
            // For example, the nick name "Ann Lee" is sent as "Ann+Lee", and non-ASCII letters
            // become %XX byte sequences. Every Java platform must support UTF-8, so the fallback
            // to the raw name is not expected to run.
            encodedNickname = URLEncoder.encode(userInfo.getNickName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedNickname = userInfo.getNickName();
        }
        params.put(WebServiceConfig.PARAM_NICK_NAME, encodedNickname);

        params.put(WebServiceConfig.PARAM_KIND, userInfo.getKind());
        params.put(WebServiceConfig.PARAM_BIRTH_DAY, userInfo.getBirthDay());
        params.put(WebServiceConfig.PARAM_OS, "2");
        params.put(WebServiceConfig.PARAM_DEVICE_ID, PPPApplication.CONFIG.DEVICE_UUID);
        params.put(WebServiceConfig.PARAM_PHONE_NUMBER, userInfo.getPhone());
        params.put(WebServiceConfig.PARAM_EMAIL, userInfo.getEmail());
        params.put(WebServiceConfig.PARAM_GENDER, userInfo.getGender());
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected String getBaseURL() {
        return WebServiceConfig.URL_REGISTER_V2;
    }

}
