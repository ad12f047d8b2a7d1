// Stand-in for OpenCV's BaseLoaderCallback under the name that the app calls. No OpenCV Manager service exists
// here to call it back, so it holds nothing.
package org.opencv.android;

import android.content.Context;

public class a {

    public a(Context context) {
    }
}
