// Stand-in for OpenCV's Point under the name that the app calls.
package org.opencv.core;

public class b {

    public final double x, y;

    public b(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
