/*
 * Asks the media scanner to index one file. The constructor connects, the connection callback
 * scans the stored path with no MIME type given, and the completion callback disconnects.
 */
package com.pridatro.ecb.android.scanner;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
	
	private MediaScannerConnection scanner;
	private String path;
	
	public MediaScanNotifier(Context context,String path) {
		this.path = path;
		this.scanner = new MediaScannerConnection(context, this);
		this.scanner.connect();
	}

	@Override
	public final void onMediaScannerConnected() {
		this.scanner.scanFile(this.path, null);
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		this.scanner.disconnect();
	}
}
