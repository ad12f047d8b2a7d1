/*
 * Tests MainActivity as a whole under Robolectric. Before each test, a fresh activity starts with
 * the test MediaProvider registered. Tests feed synthetic NV21 frames to the static camera view
 * and read back the frame the app returns, or click views looked up by resource name. The helpers
 * build frames, read channel 0 of the bottom row, reach the view's private camera by reflection
 * and search Robolectric's log.
 */
package com.pridatro.ecb.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.pridatro.ecb.android.filter.PrintmakingFilter;
import com.pridatro.ecb.android.filter.SketchFilter;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Frames must have this size, because the camera view wraps each byte array using the preview
     * size it read from the opened camera.
     */
    static final int W = Launch.WIDTH, H = Launch.HEIGHT;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() {
        // This is registered before setup, because a saved shot makes the media scanner call this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Hands the camera view an NV21 frame with no colour, whose Y is left and right on the two halves, and returns the frame that the app gives back. */
    static Mat show(int left, int right) {
        // The buffer is 640*480*3/2 = 460800 bytes; filling it all with 128 first leaves U and V
        // at 128, and the loop then overwrites only the Y rows.
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int row = 0; row < H; row++) {
            // Row r's Y bytes start at r*W; the first W/2 = 320 take left and the other 320 take
            // right.
            Arrays.fill(nv21, row * W, row * W + W / 2, (byte) left);
            Arrays.fill(nv21, row * W + W / 2, row * W + W, (byte) right);
        }
        // The view ignores the Camera argument, so null is enough.
        MainActivity.cameraView.onPreviewFrame(nv21, null);
        return MainActivity.cameraView.frame;
    }

    static int red(Mat frame, int col) {
        // Channel 0 of an RGBA frame is red; the value is read from the last row.
        return (int) frame.get(H - 1, col)[0];
    }

    View view(String name) {
        return activity.findViewById(id(name, "id"));
    }

    int id(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    Camera camera() {
        // The view keeps its Camera in a private field, which disableView sets back to null.
        return ReflectionHelpers.getField(MainActivity.cameraView, "camera");
    }

    static boolean logged(String tag, String message) {
        // Matching on the prefix lets a check ignore text that follows, such as the ": no ad
        // server is reached" after the publisher id.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(message));
    }

    @Test
    public void launchOpensTheScreenCameraAdAndAnalytics() {
        assertNotNull(activity.cameraFrame);
        assertNotNull(activity.previewImage);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Camera id 0 is opened at launch; the switch test expects 1 after one switch.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera()).isPreviewing());
        // 10001 is the publisher id that MainActivity gives AdManager, which logs it on requestAd.
        assertTrue(logged("AdManager", "No ad for publisher 10001"));
        assertTrue(logged("FlurryAgent", "Session started"));
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The options menu is accepted but left empty.
        assertEquals(0, menu.size());
    }

    @Test
    public void framesPassThroughTheFilterOfThePackage() {
        Mat shown = show(60, 200);
        assertEquals("Sample Camera", activity.saveFolder);
        assertTrue(red(shown, 0) < 60 && red(shown, W - 1) > 200);

        // filterClasses maps the package name to a filter class; clearing filter lets the next
        // frame build one from the new class.
        activity.filterClasses.put(activity.getPackageName(), PrintmakingFilter.class);
        activity.filter = null;
        shown = show(80, 81);
        // Y 80 and 81 differ by only one, yet the printmaking filter must turn them into pure 0
        // and 255.
        assertEquals(0, red(shown, 0));
        assertEquals(255, red(shown, W - 1));

        activity.filterClasses.put(activity.getPackageName(), SketchFilter.class);
        activity.filter = null;
        shown = show(30, 220);
        // The sketch filter must make both flat halves white and give black at one of the two
        // columns meeting at the step, x = 319 or x = 320.
        assertEquals(255, red(shown, 0));
        assertEquals(255, red(shown, W - 1));
        assertEquals(0, Math.min(red(shown, W / 2 - 1), red(shown, W / 2)));
    }

    @Test
    public void onlyTheFrontCameraIsMirroredWhenTurned() {
        // With the display turned 90 degrees, the back camera's frame is not mirrored, so column 0
        // keeps the dark left half.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertTrue(red(show(30, 220), 0) < 30);
        // Setting cameraIndex alone, without reopening the camera, must mirror the next frame, so
        // column 0 shows the bright right half.
        activity.cameraIndex = CameraFacing.FRONT.ordinal();
        assertTrue(red(show(30, 220), 0) > 200);
    }

    @Test
    public void shotSavesTheNextFrameAndShowsTheMessage() throws Exception {
        // The click only arms the shot; the frame shown after it is the one saved.
        view("ll_shotbutton").performClick();
        Mat shot = show(200, 200);
        assertEquals("SCREENSHOT SAVED", activity.message);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sample Camera").listFiles();
        assertEquals(1, saved.length);
        // The expected name is the folder name, then the shot time as four-digit year, month, day,
        // hour, minute and second, then .png.
        assertTrue(saved[0].getName().matches("Sample Camera_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.png"));
        // imread loads BGR, so channel 2 of the file is compared with channel 0 (red) of the RGBA
        // frame.
        assertEquals(red(shot, 0), (int) Imgcodecs.imread(saved[0].getPath()).get(H - 1, 0)[2]);
        // Waits up to 10 seconds for the path that the media scanner passes to MediaProvider.call.
        assertEquals(saved[0].getPath(), MediaProvider.scanned.poll(10, TimeUnit.SECONDS));
        // The preview image now holds a bitmap as wide as the frame, 640 pixels.
        assertEquals(W, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getWidth());

        // The next frame still carries the message: red 0 where its text is drawn.
        Mat red = new Mat();
        Core.extractChannel(show(200, 200), red, 0);
        // A count below 640*480 = 307200 means that at least one pixel has red 0.
        assertTrue(Core.countNonZero(red) < W * H);
    }

    @Test
    public void shotFailsWhereTheFolderCannotBeMade() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file takes the folder's name, so the folder cannot be made; the save must fail
        // and must leave the preview image empty.
        assertTrue(new File(pictures, "Sample Camera").createNewFile());
        view("ll_shotbutton").performClick();
        show(200, 200);
        assertEquals("SCREENSHOT FAILED", activity.message);
        assertNull(activity.previewImage.getDrawable());
    }

    /** Taps the switch, waits for its task off the UI thread and returns the button's background. */
    int switchCamera() throws Exception {
        Camera before = camera();
        view("ll_camera_switch").performClick();
        // The icon animates only while the switch task runs.
        assertNotNull(activity.cameraSwitchIcon.getAnimation());
        // The task runs on AsyncTask's serial executor, so one more task there runs after it.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(10, TimeUnit.SECONDS);
        // AsyncTask posts its completion to the main looper; idling runs that step, which clears
        // the animation.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.cameraSwitchIcon.getAnimation());
        assertTrue(shadowOf(before).isReleased());
        // Returns the drawable resource that the background was created from, which the switch
        // test compares with the expected colour.
        return shadowOf(activity.cameraSwitchButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void switchFlipsBetweenBackAndFrontCamera() throws Exception {
        // Each switch alternates both camera and button: id 1 with orange, then id 0 with blue.
        assertEquals(id("shape_rect_orange", "drawable"), switchCamera());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(id("shape_rect_blue", "drawable"), switchCamera());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void previewOpensThePicturesInTheGallery() {
        view("ll_preview").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, intent.getData());
    }

    @Test
    public void pauseResumeBackAndClose() {
        Camera camera = camera();
        // Pausing must release the camera and clear filter; after resuming, camera() is read again
        // because the old Camera stays released.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(activity.filter);
        controller.resume();
        assertTrue(shadowOf(camera()).isPreviewing());

        // Back shows the ad, which is never loaded here, and then finishes the activity.
        activity.onBackPressed();
        assertTrue(logged("AdManager", "No ad loaded to show"));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(logged("FlurryAgent", "Session ended"));
        // The first broadcast the app sent must be a media-scanner scan request.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
