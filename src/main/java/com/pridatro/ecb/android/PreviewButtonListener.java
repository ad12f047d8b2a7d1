/*
 * Handles clicks on a MainActivity control by starting, from that activity, an ACTION_VIEW intent
 * on the shared external image collection, so the system picks the app that shows it.
 */
package com.pridatro.ecb.android;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PreviewButtonListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	PreviewButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
        // Opens the saved pictures in the gallery.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

}
