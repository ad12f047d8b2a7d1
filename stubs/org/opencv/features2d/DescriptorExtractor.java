// Stand-in for OpenCV 2's DescriptorExtractor, which bytedeco's OpenCV 4 no longer has:
// the app only keeps what create returns.
package org.opencv.features2d;

public class DescriptorExtractor {

    /**
     * Here type is ignored, unlike OpenCV.
     */
    public static DescriptorExtractor create(int type) {
        return new DescriptorExtractor();
    }
}
