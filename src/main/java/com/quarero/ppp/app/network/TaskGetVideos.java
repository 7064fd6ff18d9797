/*
 * Requests a page of videos by type and history value with a GET. Each element of the "data" array
 * becomes a ListVideoInfo holding name, description, YouTube id and thumbnail URL. The session id
 * is attached only for types other than "0".
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.object.ListVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskGetVideos extends TaskBase<ArrayList<ListVideoInfo>> {

    /**
     * Type value for which no session id is sent.
     */
    private static final String VIDEO_FREE = "0";
    private String sessionID;
    private String video_Type;
    /**
     * Sent under the history key, unchanged.
     */
    private String history;

    public TaskGetVideos(Context context, String sessionID, String video_Type, String History) {
        super(context);
        this.sessionID = sessionID;
        this.video_Type = video_Type;
        this.history = History;
    }

    @Override
    protected String getBaseURL() {
        return WebServiceConfig.URL_GET_VIDEO;
    }

    @Override
    protected ArrayList<ListVideoInfo> genDataFromJSON(String jsonString) throws JSONException {

        ArrayList<ListVideoInfo> list = new ArrayList<>();

        JSONObject jData = new JSONObject(jsonString);

        // A missing or non-array "data" throws JSONException. A missing field in any item also
        // throws, so no partial list is ever returned.
        JSONArray jItems = jData.getJSONArray("data");
        for (int i = 0; i < jItems.length(); i++) {
            JSONObject jItem = jItems.getJSONObject(i);

            ListVideoInfo listVideoInfo = new ListVideoInfo();

            listVideoInfo.setNameVideo(jItem.getString(WebServiceConfig.KEY_NAME));
            listVideoInfo.setDesCription(jItem.getString(WebServiceConfig.KEY_DESCRIPTION));
            listVideoInfo.setYoutubeId(jItem.getString(WebServiceConfig.KEY_YOUTUBE_ID));
            // The value under the thumbnail key is stored as the image URL.
            listVideoInfo.setImageUrl(jItem.getString(WebServiceConfig.KEY_THUMBNAIL));

            list.add(listVideoInfo);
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
        // video_Type must not be null, since equals is called on it. For example, type "0" sends
        // only type and history, while type "1" also sends the session id.
        if (!video_Type.equals(VIDEO_FREE)) {
            params.put(WebServiceConfig.PARAM_SESSION_ID, sessionID);
        }
        params.put(WebServiceConfig.PARAM_VIDEO_TYPE, video_Type);
        params.put(WebServiceConfig.PARAM_HISTORY, history);
    }

}
