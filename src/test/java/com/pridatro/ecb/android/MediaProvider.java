/*
 * Records each path passed to call in a static queue that tests poll, and answers all other
 * provider requests with null, 0 or nothing.
 */
package com.pridatro.ecb.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The device's media provider, which the host registers: the media scanner hands it each path to scan. */
public class MediaProvider extends ContentProvider {

    /**
     * The queue is static so tests can reach the instance that Robolectric creates; being blocking
     * lets a test wait for a path from another thread.
     */
    static final BlockingQueue<String> scanned = new LinkedBlockingQueue<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // arg carries the path, and method is not checked, so every call is queued.
        scanned.add(arg);
        return new Bundle();
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No rows are ever served.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
