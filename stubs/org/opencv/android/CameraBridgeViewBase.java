// Stand-in for OpenCV's camera view, whose frames are bytedeco's OpenCV Mats. The camera is the device's
// android.hardware.Camera; drawing the returned frame is the renderer's part and is not rebuilt here.
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class CameraBridgeViewBase extends SurfaceView implements Camera.PreviewCallback {

    static {
        Loader.load(opencv_java.class);
    }

    /** The frame that the listener returned last, which a renderer would draw. */
    public Mat frame;

    private CvCameraViewListener2 listener;
    private int cameraIndex;
    private Camera camera;
    private Camera.Size size;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    /** Opens the camera of the set index and starts its preview. */
    public void enableView() {
        // Opens the camera at once; OpenCV's view waits for its surface first.
        camera = Camera.open(cameraIndex);
        size = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        camera.startPreview();
        listener.onCameraViewStarted();
    }

    /** Stops and releases the camera, if one is open. */
    public void disableView() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        listener.onCameraViewStopped();
    }

    /** Each NV21 preview frame goes through the listener. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // No null-listener check here; OpenCV's view then shows rgba().
        frame = listener.onCameraFrame(new CvCameraViewFrame(data, size.width, size.height));
    }

    public interface CvCameraViewListener2 {

        void onCameraViewStarted();

        void onCameraViewStopped();

        /** Returns the frame to show. */
        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    /** One NV21 preview frame. */
    public static class CvCameraViewFrame {

        private final Mat yuv;
        private final int height;

        CvCameraViewFrame(byte[] nv21, int width, int height) {
            yuv = new Mat(height + height / 2, width, CvType.CV_8UC1);
            yuv.put(0, 0, nv21);
            this.height = height;
        }

        public Mat rgba() {
            // A new Mat per call; OpenCV's camera frame reuses one.
            Mat rgba = new Mat();
            Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_NV21, 4);
            return rgba;
        }

        /** The Y plane. */
        public Mat gray() {
            return yuv.rowRange(0, height);
        }
    }
}
