package com.quarero.ppp.app.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quarero.ppp.app.PPPApplication;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.network.exceptions.ResException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of the web service. The service answers a JSON object with an integer "code": 200 is
 * success, and the body then goes to genDataFromJSON and on to the listener; any other code goes
 * to the ExceptionListener with getMessage(body).
 */
public abstract class TaskBase<T> {
    public static final int CODE_SUCCESS = 200;

    protected Context context;

    public TaskBase(Context context) {
        this.context = context;
    }

    protected abstract T genDataFromJSON(String data) throws JSONException;

    protected abstract String getBaseURL();

    /** A Volley Request.Method. */
    protected abstract int getMethod();

    /** Adds the call's parameters: the query of a GET, the form fields of a POST. */
    protected void genParams(HashMap<String, String> params) {
    }

    protected String getMessage(String data) throws JSONException {
        return new JSONObject(data).getString("message");
    }

    /** A fixed answer for trying a caller without the service; request() never uses it. */
    protected VolleyError testAPI() {
        return null;
    }

    public void request(final Response.Listener<T> listener, final ExceptionListener errorListener) {
        final HashMap<String, String> params = new HashMap<String, String>();
        genParams(params);
        String url = getBaseURL();
        if (getMethod() == Request.Method.GET) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build().toString();
        }
        StringRequest request = new StringRequest(getMethod(), url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                T data;
                try {
                    int code = new JSONObject(body).getInt("code");
                    if (code != CODE_SUCCESS) {
                        errorListener.onErrorResponse(new VolleyError(new ResException(getMessage(body), code)));
                        return;
                    }
                    data = genDataFromJSON(body);
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new ParseError(e));
                    return;
                }
                listener.onResponse(data);
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(WebServiceConfig.NETWORK_TIME_OUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        PPPApplication.mQueue.add(request);
    }
}
