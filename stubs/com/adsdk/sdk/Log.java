// Stand-in for the ad SDK's log.
package com.adsdk.sdk;

public final class Log {

    public static void e(String message) {
        android.util.Log.e("AdSdk", message);
    }
}
