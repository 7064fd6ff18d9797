/*
 * Plays one YouTube video. onCreate hands the developer key and this activity, as listener, to the
 * player view. On success the video id from the intent is loaded. After a recovery dialog, the
 * base class asks getYouTubePlayerProvider for this same view and initializes it again.
 */
package com.quarero.ppp.app.activity;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quarero.ppp.app.youtubeapi.DeveloperKey;
import com.quarero.ppp.app.youtubeapi.YouTubeFailureRecoveryActivity;

import jp.belsabex.ppp.R;

/**
 * Plays the video whose YouTube id comes in the "id_link" extra.
 */
public class PlayVideoActivity extends YouTubeFailureRecoveryActivity {
    private YouTubePlayerView youTubeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The view must exist first, so this comes after setContentView and findViewById.
        youTubeView.initialize(DeveloperKey.DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player goes on with its own video.
        if (!wasRestored) {
            player.loadVideo(getIntent().getStringExtra("id_link"));
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // The base class initializes this view again when the recovery dialog returns.
        return youTubeView;
    }
}
