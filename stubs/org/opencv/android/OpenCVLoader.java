// Stand-in for OpenCV's OpenCVLoader. No opencv_java library is on the library path here:
// CameraBridgeViewBase loads bytedeco's OpenCV instead.
package org.opencv.android;

public class OpenCVLoader {

    /** True when the opencv_java library loads. */
    public static boolean initDebug() {
        try {
            System.loadLibrary("opencv_java");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
