/*
 * Runs a camera preview whose frames pass through a filter chosen by the app's package name, and
 * saves a filtered frame on request. The OpenCV camera view calls onCameraViewStarted, then
 * onCameraFrame for each frame, then onCameraViewStopped. The start and stop callbacks build and
 * release the buffer Mats and the filter that onCameraFrame uses. The buttons only set state: the
 * shot listener raises screenshotRequested, which the next frame consumes through saveFrame, and
 * the switch listener runs a task that flips cameraIndex and restarts the static cameraView.
 */
package com.pridatro.ecb.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.pridatro.ecb.android.filter.FilterBase;
import com.pridatro.ecb.android.scanner.MediaScanNotifier;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.features2d.DescriptorExtractor;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.FeatureDetector;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class MainActivity extends Activity implements AdListener, CvCameraViewListener2 {

    MenuItem      menuItem;

    private int   frameLimit     = 50;
    private int   frameDelay     = 20;

    private int   frameStep      = 2;
    /**
     * Set by the shot button on the UI thread and cleared by onCameraFrame after one save, so
     * several clicks before the next frame still yield one file.
     */
    boolean       screenshotRequested = false;
    /**
     * Starts at 0, so the message test in onCameraFrame fails until a shot has been taken.
     */
    long          lastShotTime        = 0;
    // The shot message, drawn on every frame for 3000 ms after the shot
    String        message             = "";
    /**
     * Colour of the shot message; in an RGBA frame this is green 150 with alpha 30.
     */
    Scalar        textColor           = new Scalar(0, 150, 0, 30);

    /**
     * Holds 0 or 1, matching the CameraFacing ordinals; CaptureTask toggles it and passes it to
     * cameraView.
     */
    int           cameraIndex         = 0;
    String        publisherId         = "10001";

    // FOR MOBFOX
    AdManager adManager;

    // drawing
    Point          cursorPoint;
    /**
     * Both points are reset to (0, 0) on each camera start.
     */
    Point          anchorPoint;

    /**
     * Static so that CaptureTask can disable, re-index and enable it; onPause and onDestroy check
     * it for null.
     */
    static CameraBridgeViewBase cameraView;
    /**
     * The keys are application package names; a package with no entry falls back to FilterBase in
     * the camera callbacks.
     */
    Map<String, Class<? extends FilterBase>> filterClasses = new HashMap<String, Class<? extends FilterBase>>();
    FilterBase filter;
    /**
     * Set to this in onCreate; used to reach resources and the window manager from the helper
     * classes and the frame callback.
     */
    Activity   hostActivity;

    private BaseLoaderCallback loaderCallback = new PreviewCameraView(this, this);
    RelativeLayout   cameraFrame;
    // DescriptorMatcher
    DescriptorMatcher descriptorMatcher;
    // Feature detector
    FeatureDetector featureDetector;
    // Descriptor extractor
    DescriptorExtractor descriptorExtractor;

    // Buffer mats
    Mat frameBuffer;
    Mat blurredMat;
    Mat tempMat;

    /**
     * Set from the filter name on each camera start; it names both the Pictures subfolder and the
     * file prefix.
     */
    String        saveFolder;

    // FOR SWITCHING CAMERA
    LinearLayout  cameraSwitchButton;
    ImageView     cameraSwitchIcon;

    // FOR PREVIEW IMAGE
    ImageView     previewImage;

    // load the native OpenCV libraries
    static {
        // The native libraries are loaded only when the debug initialization reports success.
        if (OpenCVLoader.initDebug()) {
            System.loadLibrary("opencv_java");
            System.loadLibrary("opencv_info");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts and view ids are looked up by resource name, so these names must exist in this
        // package's resources.
        setContentView(getResources().getIdentifier("activity_launch", "layout", getPackageName()));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hostActivity = this;
        cameraFrame = findViewById(getResources().getIdentifier("frame_camera", "id", getPackageName()));

        cameraView = findViewById(getResources().getIdentifier("HelloOpenCvView", "id", getPackageName()));
        cameraView.setVisibility(SurfaceView.VISIBLE);
        // Routes the camera view's start, frame and stop callbacks to this activity.
        cameraView.setCvCameraViewListener(this);

        // FOR SHOT BUTTON:
        LinearLayout shotButton = findViewById(getResources().getIdentifier("ll_shotbutton", "id", getPackageName()));
        shotButton.setOnClickListener(new ShotButtonListener(this));

        // FOR CAMERA SWITCH BUTTON:
        cameraSwitchButton = findViewById(getResources().getIdentifier("ll_camera_switch", "id", getPackageName()));
        cameraSwitchButton.setOnClickListener(new CameraSwitchListener(this));
        cameraSwitchIcon = findViewById(getResources().getIdentifier("iv_camera_switch", "id", getPackageName()));

        // FOR PREVIEW BUTTON:
        LinearLayout previewButton = findViewById(getResources().getIdentifier("ll_preview", "id", getPackageName()));
        previewButton.setOnClickListener(new PreviewButtonListener(this));
        previewImage = findViewById(getResources().getIdentifier("iv_preview", "id", getPackageName()));


        // FOR MOBFOX AD:
        String publisherId = getString(getResources().getIdentifier("mobfox_publisher_id", "string", getPackageName()));
        // The local publisherId read from string resources shadows the field of the same name.
        adManager = new AdManager(this, "http://my.mobfox.com/request.php", publisherId, true);
        adManager.setListener(this);
        adManager.requestAd();

        // map package name to filter class
        filterClasses.put("com.pridatro.printmaking.android", com.pridatro.ecb.android.filter.PrintmakingFilter.class);
        filterClasses.put("com.pridatro.sketchcamera.android", com.pridatro.ecb.android.filter.SketchFilter.class);
    }

    @Override
    public void onBackPressed() {
        // mobfox ads show
        adManager.showAd();
        // The default back handling runs after the ad has been asked to show.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // DO NOT inflate the menu; this adds items to the action bar if it is present.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        this.menuItem = item;
        // Remembers the selected item, then leaves the handling to the default implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview each time the activity returns to the foreground; onPause stops it
        // with disableView.
        cameraView.enableView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraView.disableView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            cameraView.disableView();
        }

        // ask the media scanner to rescan
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Files saved by saveFrame are also scanned one by one through MediaScanNotifier.
        sendBroadcast(intent);
    }

    /**
     * Called when the camera view starts.
     */
    @Override
    public final void onCameraViewStarted() {
        // The buffers are rebuilt on every start because onCameraViewStopped() releases them and sets them to null
        // when the view stops.
        featureDetector = FeatureDetector.create(11);
        descriptorExtractor = DescriptorExtractor.create(2);
        descriptorMatcher = DescriptorMatcher.create(DescriptorMatcher.BRUTEFORCE_SL2);
        anchorPoint = new Point(0, 0);
        cursorPoint = new Point(0, 0);
        frameBuffer = new Mat();
        tempMat = new Mat();
        blurredMat = new Mat();

        // A package name missing from filterClasses makes get return null, so newInstance throws a
        // NullPointerException and the catch installs a plain FilterBase; a class that cannot be
        // instantiated ends the same way.
        try {
            if (filter == null) {
                filter = filterClasses.get(getPackageName()).newInstance();
            }
        } catch (Exception e) {
            filter = new FilterBase();
        }
        // Read after the filter is settled, for example Sketch Camera when the sketch package is
        // running.
        saveFolder = filter.getFilterName();
    }

    /**
     * Called when the camera view stops.
     */
    @Override
    public final void onCameraViewStopped() {
        // release frees each Mat's native memory, and setting the field to null marks the buffer
        // as gone for the frame callback.
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }

        if (blurredMat != null) {
            blurredMat.release();
            blurredMat = null;
        }

        if (tempMat != null) {
            tempMat.release();
            tempMat = null;
        }

        // Clearing the filter makes the next start or frame create it again.
        filter = null;
    }

    /**
     * Called for every camera frame; returns the frame to display.
     */
    @Override
    public final Mat onCameraFrame(CvCameraViewFrame inputFrame) {
        // Same lazy creation and fallback as in onCameraViewStarted, for a frame that arrives
        // while filter is null.
        try {
            // After onCameraViewStopped() has run, blurredMat is null, so each filter allocates a new Mat on every
            // frame.
            if (filter == null) {
                filter = filterClasses.get(getPackageName()).newInstance();
            }
        } catch (Exception e) {
            filter = new FilterBase();
        }
        // blurredMat is offered as the output buffer; FilterBase ignores it and SketchFilter
        // returns the frame's own rgba Mat.
        Mat result = filter.processFrame(inputFrame, blurredMat);
        Display display= hostActivity.getWindowManager().getDefaultDisplay();  
        // Front-camera frames are mirrored left to right (flip code 1) only when the display is
        // rotated 90 or 270 degrees; other rotations and the back camera leave the frame
        // unchanged.
        switch (display.getRotation()){  
        case Surface.ROTATION_90:
            if (cameraIndex == CameraFacing.FRONT.ordinal()) {
                Core.flip(result, result, 1);
            }
            break;
        case Surface.ROTATION_270:
            if (cameraIndex == CameraFacing.FRONT.ordinal()) {
                Core.flip(result, result, 1);
            }
            break;
        }


        // FOR DRAWING CAMERA SHOT MESSAGE
        if (screenshotRequested) {
            // The time is taken before saving, so the 3000 ms message window starts when the shot
            // begins.
            lastShotTime = System.currentTimeMillis();
            screenshotRequested = false;
            // The save runs on the frame-callback thread, before the frame is returned for
            // display.
            message = saveFrame(result) ? "SCREENSHOT SAVED" : "SCREENSHOT FAILED";
        }
        // The text's y position and font scale both grow with screen density relative to 240 dpi.
        // At 480 dpi the factor is 2.0, so the font scale is 1.8 and the baseline sits at y = 0.9
        // * 2.0 * 60 = 108 pixels.
        if (System.currentTimeMillis() - lastShotTime < 3000) {
            Imgproc.putText(result, message, new Point(10, (int) (1 * 0.9 * (getResources().getDisplayMetrics().densityDpi / 240.0) * 60)),
                    Imgproc.FONT_ITALIC, 0.9 * (getResources().getDisplayMetrics().densityDpi / 240.0), textColor, 4);
        }

        return result;
    }

    /**
     * Writes the frame as a timestamped PNG, then notifies the media scanner and posts the decoded
     * image to the preview view. Returns false if the folder cannot be created or the write fails;
     * on any exception the stack trace is printed and the current value of success is returned.
     */
    private synchronized boolean saveFrame(Mat frameRef) {
        boolean success = false;
        try {
            // convert the frame's colour format before writing
            Imgproc.cvtColor(frameRef, tempMat, Imgproc.COLOR_RGBA2BGR, 3);

            // The folder is Pictures/<filter name>, created together with any missing parents.
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saveFolder);
            if (!path.exists()) {
                if (!path.mkdirs())
                    return false;
            }
            
            String filenameHead = saveFolder + "_";
            // The file name is the folder name, an underscore, the local time as
            // yyyy-MM-dd_HH-mm-ss and .png.
            String dateHead = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
            String filename = filenameHead + dateHead + ".png";
            String filePath = new File(path, filename).toString();

            // write image BGR format

            success = Imgcodecs.imwrite(filePath, tempMat);
            if (!success) {
                Log.e("MainActivity", "Fail writing image to external storage");
            } else {
                // notify the media scanner
                new MediaScanNotifier(this, filePath);
                // The saved file is decoded back from storage, and the Bitmap is set on
                // previewImage on the UI thread, since views may only be touched there.
                Bitmap bmp = BitmapFactory.decodeFile(filePath);
                runOnUiThread(new PreviewRunnable(this, bmp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch events are never consumed by the activity.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session spans onStart to onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
