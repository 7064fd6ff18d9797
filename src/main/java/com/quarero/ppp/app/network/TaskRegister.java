/*
 * Registers a user with a POST built from a UserInfo plus fixed values: the OS field is always
 * "2", and the device id is read from PPPApplication.CONFIG. The response must be a JSON object,
 * and success is reported as true.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.PPPApplication;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.object.UserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskRegister extends TaskBase<Boolean> {
    private UserInfo userInfo;

    public TaskRegister(Context context, UserInfo userInfo) {
        super(context);
        this.userInfo = userInfo;
    }

    @Override
    protected Boolean genDataFromJSON(String jsonString) throws JSONException {
        // Parsing only checks that the body is a JSON object; its content is ignored.
        JSONObject jsonObject = new JSONObject(jsonString);

        return true;
    }

    @Override
    protected String getBaseURL() {
        return WebServiceConfig.URL_REGISTER;
    }

    /**
     * Does not call super.genParams, unlike the session-based tasks in this package, and sends no
     * session id. Purchase detail is sent here but not by TaskRegisterV2.
     */
    @Override
    protected void genParams(HashMap<String, String> params) {
        params.put(WebServiceConfig.PARAM_USERNAME, userInfo.getUserName());
        params.put(WebServiceConfig.PARAM_PASSWORD, userInfo.getPassWord());
        params.put(WebServiceConfig.PARAM_NICK_NAME, userInfo.getNickName());
        params.put(WebServiceConfig.PARAM_KIND, userInfo.getKind());
        params.put(WebServiceConfig.PARAM_BIRTH_DAY, userInfo.getBirthDay());
        params.put(WebServiceConfig.PARAM_OS, "2");
        params.put(WebServiceConfig.PARAM_DEVICE_ID, PPPApplication.CONFIG.DEVICE_UUID);
        params.put(WebServiceConfig.PARAM_PHONE_NUMBER, userInfo.getPhone());
        params.put(WebServiceConfig.PARAM_EMAIL, userInfo.getEmail());
        params.put(WebServiceConfig.PARAM_GENDER, userInfo.getGender());
        params.put(WebServiceConfig.PARAM_PURCHASE_DETAIL, userInfo.getPurchaseDetail());
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

}
