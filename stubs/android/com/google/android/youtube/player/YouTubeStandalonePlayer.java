/*
 * Stand-in for the YouTube standalone player, which cannot be had here: a result it did not give
 * reads as an unknown error.
 */
package com.google.android.youtube.player;

import android.content.Intent;

public class YouTubeStandalonePlayer {

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        return YouTubeInitializationResult.UNKNOWN_ERROR;
    }
}
