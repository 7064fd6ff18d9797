/*
 * Sends a push-notification token and an OS value to the server with a POST. The body must parse
 * as a JSON object, and the result is null.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskRegisterGCM extends TaskBase<String> {

    /**
     * Both values are sent as given, with no checks.
     */
    private String tokenId;
    private String os;

    public TaskRegisterGCM(Context context, String tokenId, String os) {
        super(context);
        this.tokenId = tokenId;
        this.os = os;
    }

    @Override
    protected String genDataFromJSON(String jsonString) throws JSONException {
        // The object is discarded; parsing only makes a body that is not a JSON object fail with
        // JSONException.
        JSONObject jObject = new JSONObject(jsonString);
        return null;
    }

    @Override
    protected String getBaseURL() {
        return WebServiceConfig.URL_PUSH_NOTIFICATION;
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected void genParams(HashMap<String, String> params) {
        super.genParams(params);
        params.put(WebServiceConfig.PARAM_TOKEN_ID, tokenId);
        params.put(WebServiceConfig.PARAM_OS, os);
    }
}
