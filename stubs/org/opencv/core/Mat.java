// Stand-in for OpenCV's Mat under the name that the app calls: it holds the bytedeco Mat that the other stand-ins work on.
package org.opencv.core;

public class Mat {

    public final org.bytedeco.opencv.opencv_core.Mat mat;

    public Mat() {
        this(new org.bytedeco.opencv.opencv_core.Mat());
    }

    public Mat(org.bytedeco.opencv.opencv_core.Mat mat) {
        this.mat = mat;
    }

    /** release */
    public void b() {
        mat.release();
    }
}
