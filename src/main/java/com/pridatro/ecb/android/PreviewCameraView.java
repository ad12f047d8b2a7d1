/*
 * Loader callback that keeps a reference to the main activity and overrides no callback methods.
 */
package com.pridatro.ecb.android;

import android.content.Context;

import org.opencv.android.BaseLoaderCallback;

final class PreviewCameraView extends BaseLoaderCallback {

	final MainActivity activity;

	PreviewCameraView(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
