/*
 * Turns each camera frame into pure black and white. The grey frame is thresholded in place:
 * values above 80 become 255 and the rest become 0, so 81 turns white and 80 black. The result is
 * then expanded to four-channel RGBA in altMat, or in a new Mat when altMat is null.
 */
package com.pridatro.ecb.android.filter;

import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class PrintmakingFilter extends FilterBase {

    /**
     * Hides the base class's private field; the overridden getter returns this value instead.
     */
    private String filterName = "Printmaking Camera";

    @Override
    public final String getFilterName() {
        return this.filterName;
    }

    @Override
    public final Mat processFrame(CvCameraViewFrame inputFrame, Mat altMat) {
        final Mat g = inputFrame.gray();
        final Mat out = (altMat == null) ? new Mat() : altMat;
        Imgproc.threshold(g, g, 80.0, 255.0, Imgproc.THRESH_BINARY);
        Imgproc.cvtColor(g, out, Imgproc.COLOR_GRAY2RGBA, 4);
        return out;
    }
}
