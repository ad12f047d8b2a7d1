// Stand-in for OpenCV's CvCameraViewListener2 under the names that the app calls.
package org.opencv.android;

import org.opencv.core.Mat;

public interface d {

    /** The camera view started. */
    void a();

    /** The camera view stopped. */
    void b();

    /** A camera frame; returns the frame to show. */
    Mat a(c inputFrame);
}
