package com.quarero.ppp.app.network.exceptions;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives a failed call: the service's code and message, or code -1 with the error's text when
 * no service code came back (no connection, time-out, unreadable answer).
 */
public abstract class ExceptionListener implements Response.ErrorListener {
    public static final int NO_SERVICE_CODE = -1;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.getCause() instanceof ResException) {
            ResException answer = (ResException) error.getCause();
            onError(answer.getCode(), answer.getMessage());
        } else {
            onError(NO_SERVICE_CODE, String.valueOf(error.getMessage() != null ? error.getMessage() : error));
        }
    }

    protected abstract void onError(int errorCode, String errorMessage);
}
