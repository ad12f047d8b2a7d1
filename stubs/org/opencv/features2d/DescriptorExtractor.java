// Stand-in for OpenCV's DescriptorExtractor: the app only keeps what create returns.
package org.opencv.features2d;

public class DescriptorExtractor {

    /** create */
    public static DescriptorExtractor a(int type) {
        return new DescriptorExtractor();
    }
}
