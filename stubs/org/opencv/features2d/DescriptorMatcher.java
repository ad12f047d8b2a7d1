// Stand-in for OpenCV's DescriptorMatcher: the app only keeps what create returns.
package org.opencv.features2d;

public class DescriptorMatcher {

    /** create */
    public static DescriptorMatcher a(int type) {
        return new DescriptorMatcher();
    }
}
