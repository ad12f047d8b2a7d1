// Stand-in for the ad SDK's ad manager. No ad server is reached from here and the request URL is never called:
// no ad loads, so none shows.
package com.adsdk.sdk;

import android.content.Context;
import android.util.Log;

public class AdManager {

    private final String publisherId;
    private AdListener listener;

    public AdManager(Context context, String requestUrl, String publisherId, boolean includeLocation) {
        this.publisherId = publisherId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        Log.i("AdManager", "No ad for publisher " + publisherId + ": no ad server is reached");
    }

    public void showAd() {
        Log.i("AdManager", "No ad loaded to show");
    }
}
