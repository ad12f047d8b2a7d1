package com.pridatro.ecb.android.filter;

import org.opencv.android.c;
import org.opencv.core.Mat;

public class FilterBase {
    private String filterName = "Sample Camera";

    public FilterBase() {
        super();
    }

    public String getFilterName() {
        return this.filterName;
    }

    /**
     * Returns inputFrame.a() as it is and ignores altMat.
     */
    public Mat processFrame(c inputFrame, Mat altMat) {
        return inputFrame.a();
    }
}
