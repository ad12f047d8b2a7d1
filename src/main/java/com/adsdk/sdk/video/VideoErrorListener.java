/*
 * Closes the ad video screen whenever MediaPlayer reports a playback error, after logging the
 * error's two codes through the ad SDK's log.
 */
package com.adsdk.sdk.video;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	
	final RichMediaActivity activity;
	
	VideoErrorListener(RichMediaActivity activity) {
        this.activity = activity;
    }

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
        // The codes are printed as plain ints: what 1 with extra -1004 gives "Cannot play video/
        // Error: 1 Extra: -1004".
        com.adsdk.sdk.Log.e("Cannot play video/ Error: " + what + " Extra: " + extra);
        // Any playback error closes the activity; returning false makes MediaPlayer then call its
        // completion listener.
        activity.finish();
        return false;
    }
}
