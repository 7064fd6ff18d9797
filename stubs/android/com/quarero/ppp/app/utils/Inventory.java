/*
 * Part of the in-app billing stand-in (see IabHelper): what the user owns. The stand-in store has
 * sold nothing, so it owns nothing.
 */
package com.quarero.ppp.app.utils;

public class Inventory {

    public Purchase getPurchase(String sku) {
        return null;
    }
}
