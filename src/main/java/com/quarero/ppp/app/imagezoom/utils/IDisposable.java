package com.quarero.ppp.app.imagezoom.utils;

/**
 * Implemented by objects that hold resources which can be released.
 */
public interface IDisposable {

    /**
     * Releases the resources held by this object.
     */
    public void dispose();

}
