// Stand-in for OpenCV's OpenCVLoader under the name that the app calls. No opencv_java library exists here:
// the other stand-ins load bytedeco's natives on their own.
package org.opencv.android;

public class m {

    /** initDebug: true when the opencv_java library loads */
    public static boolean a() {
        try {
            System.loadLibrary("opencv_java");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
