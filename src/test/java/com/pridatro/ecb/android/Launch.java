/*
 * Drives the whole app from a picture file on disk. It sets up storage and the test MediaProvider
 * and starts MainActivity. It then turns the picture into a 640x480 NV21 frame with bytedeco's
 * OpenCV and feeds it to the static camera view before and after the shot click. Finally it names
 * the newest PNG in the activity's save folder.
 */
package com.pridatro.ecb.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.bytedeco.opencv.global.opencv_imgcodecs;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.Size;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: Robolectric hosts MainActivity, and this plays the camera's part with a picture, taps the shot button
 * and prints the PNG that the app saved. Run: mvn -q test -Dtest=Launch -Dpicture=<image file>
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** The preview size of Robolectric's camera. */
    static final int WIDTH = 640, HEIGHT = 480;

    @Test
    public void run() {
        // Public external storage is pointed at target/sdcard under the working directory, so the
        // saved PNG is written where it can be opened after the run.
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get("target", "sdcard").toAbsolutePath());
        // Saving a shot has the media scanner call this provider, so it must be registered before
        // the activity starts.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        byte[] frame = nv21(System.getProperty("picture"));
        MainActivity.cameraView.onPreviewFrame(frame, null);
        activity.findViewById(activity.getResources().getIdentifier("ll_shotbutton", "id", activity.getPackageName()))
                .performClick();
        // The click only arms the shot; the frame delivered after it is the one saved, which is
        // why the same frame is fed a second time.
        MainActivity.cameraView.onPreviewFrame(frame, null);
        // Runs what is pending on the main looper, so work that the save posted there is done
        // before the folder is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The names end in the time of the shot, so the last in order is the newest.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.saveFolder);
        String[] saved = folder.list();
        System.out.println(saved == null || saved.length == 0 ? "No picture was saved"
                : "Saved " + new File(folder, Collections.max(Arrays.asList(saved))));
        // Finishing the lifecycle releases the camera and ends the analytics session.
        controller.pause().stop().destroy();
    }

    /** The picture, scaled to the preview size, in the NV21 bytes that a camera delivers. */
    static byte[] nv21(String picture) {
        Mat image = opencv_imgcodecs.imread(picture);
        // imread returns an empty Mat rather than throwing for a missing or unreadable file.
        if (image.empty()) {
            throw new IllegalArgumentException("No picture to read at " + picture);
        }
        // The picture is stretched to exactly 640x480 without keeping its aspect ratio, the
        // preview size that the camera view reads.
        opencv_imgproc.resize(image, image, new Size(WIDTH, HEIGHT));
        Mat i420 = new Mat();
        opencv_imgproc.cvtColor(image, i420, opencv_imgproc.COLOR_BGR2YUV_I420);
        // Y takes 640*480 = 307200 bytes, and U and V take 76800 each, so the buffer holds 460800
        // bytes.
        byte[] yuv = new byte[WIDTH * HEIGHT * 3 / 2];
        // The I420 result is one continuous single-channel Mat of 720 rows of 640 bytes, so the
        // copy yields the Y, U and V planes in order.
        i420.data().get(yuv);
        // I420 holds the U plane, then the V plane; NV21 interleaves them as V, U.
        byte[] nv21 = yuv.clone();
        int ySize = WIDTH * HEIGHT, quarter = ySize / 4;
        for (int i = 0; i < quarter; i++) {
            // For i = 0, V's first byte at 307200 + 76800 = 384000 goes to 307200, and U's first
            // byte at 307200 goes to 307201.
            nv21[ySize + 2 * i] = yuv[ySize + quarter + i];
            nv21[ySize + 2 * i + 1] = yuv[ySize + i];
        }
        return nv21;
    }
}
