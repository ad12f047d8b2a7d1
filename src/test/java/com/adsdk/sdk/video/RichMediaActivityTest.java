/*
 * Checks that a failed ad video is logged and closes its screen. The video URI is registered with
 * Robolectric's media player shadow so that setting it as the data source succeeds. The test
 * captures the player that the activity creates, fires that player's error listener with the
 * unknown and I/O codes, then reads the AdSdk log and the activity's finishing state.
 */
package com.adsdk.sdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RichMediaActivityTest {

    @Test
    public void failedVideoLogsAndCloses() {
        Uri video = Uri.parse("http://localhost/ad.mp4");
        // MediaInfo(1000, 0) describes a 1000 ms video with no preparation delay; without
        // registered info, the shadow player rejects the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The activity keeps its player only in a local variable, so the create listener is the
        // only way to reach it; the one-slot array lets the lambda store it.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        RichMediaActivity activity = Robolectric.buildActivity(RichMediaActivity.class,
                new Intent(Intent.ACTION_VIEW, video)).setup().get();

        shadowOf(player[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // 1 and -1004 are MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO as passed above, which the
        // listener prints as plain numbers.
        assertEquals("Cannot play video/ Error: 1 Extra: -1004", ShadowLog.getLogsForTag("AdSdk").get(0).msg);
        assertTrue(activity.isFinishing());
    }
}
