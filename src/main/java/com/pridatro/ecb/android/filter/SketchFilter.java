/*
 * Draws the camera frame as dark edge lines on white. Canny edges of the grey frame are found,
 * keeping gradients above 40, and gradients from 20 to 40 only when linked to stronger edges. The
 * edges are written to the buffer, inverted so edges become 0 on 255, and converted into the
 * frame's own RGBA Mat, which is returned.
 */
package com.pridatro.ecb.android.filter;

import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class SketchFilter extends FilterBase {

    private String filterName = "Sketch Camera";

    @Override
    public final String getFilterName() {
        return this.filterName;
    }

    @Override
    public final Mat processFrame(CvCameraViewFrame inputFrame, Mat altMat) {
        final Mat rgba = inputFrame.rgba();
        final Mat out = altMat == null ? new Mat() : altMat;
        Imgproc.Canny(inputFrame.gray(), out, 20.0, 40.0);
        Core.bitwise_not(out, out);
        Imgproc.cvtColor(out, rgba, Imgproc.COLOR_GRAY2RGBA, 4);
        return rgba;
    }
}
