/*
 * Each click starts a new CaptureTask, which toggles between the back and front camera and
 * restarts the preview.
 */
package com.pridatro.ecb.android;

import android.view.View;

final class CameraSwitchListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	CameraSwitchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
        new CaptureTask(activity).execute();
    }

}
