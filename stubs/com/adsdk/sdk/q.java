// Stand-in for the ad SDK's log.
package com.adsdk.sdk;

import android.util.Log;

public final class q {

    public static void e(String message) {
        Log.e("AdSdk", message);
    }
}
