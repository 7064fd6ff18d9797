package com.quarero.ppp.app.network.exceptions;

/**
 * An error answer of the web service: its code and message, carried inside a VolleyError.
 */
public class ResException extends Exception {
    private final int code;

    public ResException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
