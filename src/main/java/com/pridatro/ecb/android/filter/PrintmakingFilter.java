package com.pridatro.ecb.android.filter;

import org.opencv.android.c;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class PrintmakingFilter extends FilterBase {

    private String filterName = "Printmaking Camera";

    public PrintmakingFilter() {
        super();
    }

    /**
     * Kept overridden because the private filterName here hides the base field, which the base
     * getter would return.
     */
    @Override
    public final String getFilterName() {
        return this.filterName;
    }

    @Override
    public final Mat processFrame(c inputFrame, Mat altMat) {
        final Mat g = inputFrame.b();
        // Reuses the caller's buffer when one is given; a null buffer costs a new Mat on every
        // frame.
        final Mat out = (altMat == null) ? new Mat() : altMat;
        // Source and destination are both g, so the frame's own Mat is overwritten.
        Imgproc.a(g, g, 80.0, 255.0, 0);
        Imgproc.a(g, out, 9, 4);
        return out;
    }
}
