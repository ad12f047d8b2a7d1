// Stand-in for OpenCV's camera view under the names that the app calls. The camera is the device's
// android.hardware.Camera; drawing the returned frame is the renderer's part and is not rebuilt here.
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public class CameraBridgeViewBase extends SurfaceView implements Camera.PreviewCallback {

    /** The frame that the listener returned last, which a renderer would draw. */
    public Mat frame;

    private d listener;
    private int cameraIndex;
    private Camera camera;
    private Camera.Size size;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setCvCameraViewListener */
    public void a(d listener) {
        this.listener = listener;
    }

    /** setCameraIndex */
    public void a(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    /** enableView: opens the camera of the set index and starts its preview. */
    public void a() {
        camera = Camera.open(cameraIndex);
        size = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        camera.startPreview();
        listener.a();
    }

    /** disableView: stops and releases the camera, if one is open. */
    public void b() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        listener.b();
    }

    /** Each NV21 preview frame goes through the listener. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        frame = listener.a(new c(data, size.width, size.height));
    }
}
