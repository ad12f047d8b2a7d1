// Stand-in for OpenCV's Highgui under the name that the app calls; the work is done by bytedeco's OpenCV.
package org.opencv.highgui;

import org.bytedeco.opencv.global.opencv_imgcodecs;
import org.opencv.core.Mat;

public class Highgui {

    /** imwrite: true when the file was written */
    public static boolean a(String filename, Mat img) {
        return opencv_imgcodecs.imwrite(filename, img.mat);
    }
}
