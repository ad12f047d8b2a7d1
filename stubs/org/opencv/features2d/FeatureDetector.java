// Stand-in for OpenCV's FeatureDetector: the app only keeps what create returns.
package org.opencv.features2d;

public class FeatureDetector {

    /** create */
    public static FeatureDetector a(int type) {
        return new FeatureDetector();
    }
}
