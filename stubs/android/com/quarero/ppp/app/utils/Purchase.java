/*
 * Part of the in-app billing stand-in (see IabHelper): one purchase, kept as the JSON text that
 * the store hands back and the app sends on to its web service.
 */
package com.quarero.ppp.app.utils;

public class Purchase {
    private final String originalJson;
    private final String developerPayload;

    Purchase(String originalJson, String developerPayload) {
        this.originalJson = originalJson;
        this.developerPayload = developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
