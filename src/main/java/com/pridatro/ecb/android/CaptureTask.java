/*
 * Switches between the back and front cameras off the UI thread while the switch icon spins.
 * onPreExecute starts the spin on the UI thread. doInBackground stops the shared camera view,
 * toggles cameraIndex and restarts the view. onPostExecute then recolours the switch button and
 * stops the spin.
 */
package com.pridatro.ecb.android;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public final class CaptureTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	public CaptureTask(MainActivity activity) {
		this.activity = activity;
	}

	// switch between back and front camera
	@Override
	protected final Void doInBackground(Void... params) {
		// The view is disabled before the index changes, so the new index is picked up when the
		// view is enabled again.
		MainActivity.cameraView.disableView();

		// XOR with 1 toggles the index: 0 becomes 1 (FRONT) and 1 becomes 0 (BACK).
		activity.cameraIndex = activity.cameraIndex ^ 1;

		MainActivity.cameraView.setCameraIndex(activity.cameraIndex);
		MainActivity.cameraView.enableView();
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		// A blue background marks the back camera and an orange one the front; both drawables are
		// looked up by resource name.
		if (activity.cameraIndex == CameraFacing.BACK.ordinal()) {
			final int bg_resid = activity.hostActivity.getResources()
					.getIdentifier("shape_rect_blue", "drawable",
							activity.hostActivity.getPackageName());
			activity.cameraSwitchButton.setBackgroundDrawable(activity.hostActivity
					.getResources().getDrawable(bg_resid));
		} else if (activity.cameraIndex == CameraFacing.FRONT.ordinal()) {
			final int bg_resid = activity.hostActivity.getResources()
					.getIdentifier("shape_rect_orange", "drawable",
							activity.hostActivity.getPackageName());
			activity.cameraSwitchButton.setBackgroundDrawable(activity.hostActivity
					.getResources().getDrawable(bg_resid));
		}
		activity.cameraSwitchIcon.clearAnimation();

	}

	@Override
	protected final void onPreExecute() {
		// Ten full turns (-3600 degrees) about the icon's centre every 3000 ms, repeated until
		// onPostExecute clears the animation.
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -3600.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(3000L);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		activity.cameraSwitchIcon.startAnimation(rotateAnimation);
	}
}
