/*
 * Carries a decoded bitmap to the UI thread, where run sets it on the activity's preview image.
 */
package com.pridatro.ecb.android;

import android.graphics.Bitmap;

final class PreviewRunnable implements Runnable {

	final MainActivity activity;
	final Bitmap bitmap;

	PreviewRunnable(MainActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		activity.previewImage.setImageBitmap(bitmap);
	}
}
