// Stand-in for OpenCV's BaseLoaderCallback. No OpenCV Manager service exists here to call
// it back, so it holds nothing.
package org.opencv.android;

import android.content.Context;

public class BaseLoaderCallback {

    /**
     * Drops the context, which OpenCV's keeps.
     */
    public BaseLoaderCallback(Context context) {
    }
}
