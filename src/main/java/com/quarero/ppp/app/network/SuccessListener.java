/*
 * Generic callback that receives a parsed result of type T.
 */
package com.quarero.ppp.app.network;

public interface SuccessListener<T> {
    public void onDataResult(T data);
}
