// Stand-in for OpenCV's Core under the names that the app calls; the work is done by bytedeco's OpenCV.
package org.opencv.core;

import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.opencv_core.Point;
import org.bytedeco.opencv.opencv_core.Scalar;

public class Core {

    /** flip */
    public static void a(Mat src, Mat dst, int flipCode) {
        opencv_core.flip(src.mat, dst.mat, flipCode);
    }

    /** bitwise_not */
    public static void a(Mat src, Mat dst) {
        opencv_core.bitwise_not(src.mat, dst.mat);
    }

    /** putText */
    public static void a(Mat img, String text, b org, int fontFace, double fontScale, c color, int thickness) {
        opencv_imgproc.putText(img.mat, text, new Point((int) org.x, (int) org.y), fontFace, fontScale,
                new Scalar(color.val[0], color.val[1], color.val[2], color.val[3]), thickness, opencv_imgproc.LINE_8, false);
    }
}
