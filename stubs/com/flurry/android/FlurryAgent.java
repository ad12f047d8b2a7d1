// Stand-in for Flurry's analytics: no analytics service is reached from here; sessions are only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    /**
     * Ignores apiKey, which FlurryAgent uses to identify the app.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "Session started");
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "Session ended");
    }
}
