// Stand-in for the ad SDK's video ad screen: it plays the video that its intent names, and VideoErrorListener closes
// it when playback fails.
package com.adsdk.sdk.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import java.io.IOException;

public class RichMediaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaPlayer player = new MediaPlayer();
        VideoErrorListener errorListener = new VideoErrorListener(this);
        player.setOnErrorListener(errorListener);
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(this, getIntent().getData());
            player.prepareAsync();
        } catch (IOException e) {
            errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }
}
