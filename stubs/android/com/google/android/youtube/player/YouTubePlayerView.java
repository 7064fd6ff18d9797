/*
 * Stand-in for the YouTube player view, which cannot be had here: initialize() always succeeds
 * and hands back a player that shows, in this view, the id of the video it was asked to cue or
 * play. No video is streamed.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                setText("Cued: " + videoId);
            }

            @Override
            public void loadVideo(String videoId) {
                setText("Playing: " + videoId);
            }
        }, false);
    }
}
