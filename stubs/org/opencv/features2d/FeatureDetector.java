// Stand-in for OpenCV 2's FeatureDetector, which bytedeco's OpenCV 4 no longer has:
// the app only keeps what create returns.
package org.opencv.features2d;

public class FeatureDetector {

    /**
     * Here type is ignored, unlike OpenCV.
     */
    public static FeatureDetector create(int type) {
        return new FeatureDetector();
    }
}
