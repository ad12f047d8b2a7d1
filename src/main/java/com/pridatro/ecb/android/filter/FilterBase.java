/*
 * Default pass-through filter named Sample Camera that returns the camera's RGBA frame unchanged;
 * MainActivity uses it when no filter class matches the package name.
 */
package com.pridatro.ecb.android.filter;

import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.core.Mat;

public class FilterBase {
    private String filterName = "Sample Camera";

    public String getFilterName() {
        return this.filterName;
    }

    /**
     * Returns inputFrame.rgba() as it is and ignores altMat.
     */
    public Mat processFrame(CvCameraViewFrame inputFrame, Mat altMat) {
        return inputFrame.rgba();
    }
}
