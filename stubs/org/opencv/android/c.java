// Stand-in for OpenCV's CvCameraViewFrame under the names that the app calls: one NV21 preview frame.
package org.opencv.android;

import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.opencv.core.Mat;

public class c {

    private final org.bytedeco.opencv.opencv_core.Mat yuv;
    private final int height;

    c(byte[] nv21, int width, int height) {
        yuv = new org.bytedeco.opencv.opencv_core.Mat(height + height / 2, width, opencv_core.CV_8UC1);
        yuv.data().put(nv21);
        this.height = height;
    }

    /** The frame in RGBA. */
    public Mat a() {
        Mat rgba = new Mat();
        opencv_imgproc.cvtColor(yuv, rgba.mat, opencv_imgproc.COLOR_YUV2RGBA_NV21, 4);
        return rgba;
    }

    /** The frame in gray: its Y plane. */
    public Mat b() {
        return new Mat(yuv.rowRange(0, height));
    }
}
