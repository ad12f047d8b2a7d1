/*
 * Only raises the flag; the next onCameraFrame saves that frame and then clears the flag.
 */
package com.pridatro.ecb.android;

import android.view.View;

final class ShotButtonListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	ShotButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
        activity.screenshotRequested = true;
    }

}
