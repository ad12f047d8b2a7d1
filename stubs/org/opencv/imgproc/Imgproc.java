// Stand-in for OpenCV's Imgproc under the names that the app calls; the work is done by bytedeco's OpenCV.
package org.opencv.imgproc;

import org.bytedeco.opencv.global.opencv_imgproc;
import org.opencv.core.Mat;

public class Imgproc {

    /** cvtColor */
    public static void a(Mat src, Mat dst, int code, int dstCn) {
        opencv_imgproc.cvtColor(src.mat, dst.mat, code, dstCn);
    }

    /** threshold */
    public static double a(Mat src, Mat dst, double thresh, double maxval, int type) {
        return opencv_imgproc.threshold(src.mat, dst.mat, thresh, maxval, type);
    }

    /** Canny */
    public static void a(Mat image, Mat edges, double threshold1, double threshold2) {
        opencv_imgproc.Canny(image.mat, edges.mat, threshold1, threshold2);
    }
}
