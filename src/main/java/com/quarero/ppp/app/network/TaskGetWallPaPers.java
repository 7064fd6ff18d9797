/*
 * Fetches wallpapers with a GET that carries the session id. Each entry of the response's "data"
 * array becomes a ListImageInfo with its URL and name, in array order.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.object.ListImageInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskGetWallPaPers extends TaskBase<ArrayList<ListImageInfo>> {

    private String session_Id;

    public TaskGetWallPaPers(Context context, String sessionID) {
        super(context);
        this.session_Id = sessionID;
    }

    @Override
    protected String getBaseURL() {
        return WebServiceConfig.URL_GET_WALLPAPERS;
    }

    /**
     * An empty "data" array yields an empty list. A missing "data" key, or a missing url or name
     * in any item, throws JSONException and fails the whole parse.
     */
    @Override
    protected ArrayList<ListImageInfo> genDataFromJSON(String jsonString) throws JSONException {

        ArrayList<ListImageInfo> list = new ArrayList<>();

        JSONObject jData = new JSONObject(jsonString);

        JSONArray jItems = jData.getJSONArray("data");
        for (int i = 0; i < jItems.length(); i++) {
            JSONObject jItem = jItems.getJSONObject(i);

            ListImageInfo listImageInfo = new ListImageInfo();
            listImageInfo.setLinkUrl(jItem.getString(WebServiceConfig.KEY_URL));
            listImageInfo.setNameImage(jItem.getString(WebServiceConfig.KEY_NAME));

            list.add(listImageInfo);
        }
        return list;
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

    @Override
    protected void genParams(HashMap<String, String> params) {
        super.genParams(params);
        params.put(WebServiceConfig.PARAM_SESSION_ID, session_Id);
    }
}
