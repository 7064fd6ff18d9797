/*
 * Stand-in for the Google Mobile Ads request, whose ad service cannot be had here: the builder
 * takes the test devices that the caller names and nothing is sent anywhere.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
