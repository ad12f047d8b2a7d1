// Stand-in for OpenCV's Scalar under the name that the app calls.
package org.opencv.core;

public class c {

    public final double[] val;

    public c(double v0, double v1, double v2, double v3) {
        val = new double[] {v0, v1, v2, v3};
    }
}
