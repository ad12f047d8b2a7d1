// Stand-in for the ad SDK's ad manager. No ad server is reached from here and the request URL is never called:
// no ad loads, so none shows.
package com.adsdk.sdk;

import android.content.Context;
import android.util.Log;

public class c {

    private final String publisherId;
    private b_2 listener;

    public c(Context context, String requestUrl, String publisherId, boolean includeLocation) {
        this.publisherId = publisherId;
    }

    /** Keeps the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Asks for an ad. */
    public void a() {
        Log.i("AdManager", "No ad for publisher " + publisherId + ": no ad server is reached");
    }

    /** Shows the loaded ad. */
    public void b() {
        Log.i("AdManager", "No ad loaded to show");
    }
}
