/*
 * Pages through users. A GET sends the session id, page and per-page count, and each element of
 * the response's "data" array becomes a ListUserInfo holding id, nick name and kind. All values
 * are passed through as strings, so any number formatting is up to the caller.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.object.ListUserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListUser extends TaskBase<ArrayList<ListUserInfo>> {

    private String sessionId;
    /**
     * Page and per-page counts are kept as strings and sent as given.
     */
    private String page;
    private String perPage;

    /**
     * @param context : the context of the requester.
     * @param sessionId
     * @param page
     * @param perPage
     */
    public TaskListUser(Context context, String sessionId, String page, String perPage) {
        super(context);
        this.sessionId = sessionId;
        this.page = page;
        this.perPage = perPage;
    }

    @Override
    protected String getBaseURL() {
        return WebServiceConfig.URL_GET_LIST_USER;
    }

    /**
     * An empty "data" array gives an empty list. A missing key in any item throws JSONException,
     * so the whole page fails.
     */
    @Override
    protected ArrayList<ListUserInfo> genDataFromJSON(String jsonString) throws JSONException {

        ArrayList<ListUserInfo> list = new ArrayList<>();

        JSONObject jData = new JSONObject(jsonString);
        JSONArray jItems = jData.getJSONArray("data");
        for (int i = 0; i < jItems.length(); i++) {
            JSONObject jItem = jItems.getJSONObject(i);

            ListUserInfo listUserInfo = new ListUserInfo();
            listUserInfo.setId(jItem.getString(WebServiceConfig.KEY_ID));
            // The nick-name field fills the name. kind is read by a literal key rather than a
            // WebServiceConfig constant, as in TaskLogin.
            listUserInfo.setName(jItem.getString(WebServiceConfig.KEY_NICK_NAME));
            listUserInfo.setKind(jItem.getString("kind"));

            list.add(listUserInfo);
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
        params.put(WebServiceConfig.PARAM_SESSION_ID, sessionId);
        params.put(WebServiceConfig.PARAM_PAGE, page);
        params.put(WebServiceConfig.PARAM_PER_PAGE, perPage);
    }
}
