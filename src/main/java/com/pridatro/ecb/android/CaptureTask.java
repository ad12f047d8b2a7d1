package com.pridatro.ecb.android;

import android.os.AsyncTask;
import android.view.animation.RotateAnimation;

public final class CaptureTask extends AsyncTask {

	final MainActivity activity;

	public CaptureTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	// switch between back and front camera
	@Override
	protected final Object doInBackground(Object[] params) {
		// The view is stopped before the index changes, then restarted with the new index, all off
		// the UI thread.
		MainActivity.cameraView.disableView();

		// XOR with 1 flips between 0 and 1, which are the BACK and FRONT ordinals.
		activity.cameraIndex = activity.cameraIndex ^ 1;

		MainActivity.cameraView.setCameraIndex(activity.cameraIndex);
		MainActivity.cameraView.enableView();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Blue marks the back camera, orange the front.
		if (activity.cameraIndex == 0) {
			final int bg_resid = activity.hostActivity.getResources()
					.getIdentifier("shape_rect_blue", "drawable",
							activity.hostActivity.getPackageName());
			activity.cameraSwitchButton.setBackgroundDrawable(activity.hostActivity
					.getResources().getDrawable(bg_resid));
		} else if (activity.cameraIndex == 1) {
			final int bg_resid = activity.hostActivity.getResources()
					.getIdentifier("shape_rect_orange", "drawable",
							activity.hostActivity.getPackageName());
			activity.cameraSwitchButton.setBackgroundDrawable(activity.hostActivity
					.getResources().getDrawable(bg_resid));
		}
		// Stops the spin started in onPreExecute.
		activity.cameraSwitchIcon.clearAnimation();

	}

	@Override
	protected final void onPreExecute() {
		// Ten counterclockwise turns over 3000 ms, pivoting on the centre of the icon.
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -3600.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setDuration(3000L);
		rotateAnimation.setRepeatCount(-1);
		activity.cameraSwitchIcon.startAnimation(rotateAnimation);
	}
}
