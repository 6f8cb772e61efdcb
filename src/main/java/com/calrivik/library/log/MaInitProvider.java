/*
 * A content provider whose only work happens in onCreate, where it writes the shared static
 * OperationKt.devEnabled from the application's flags; it serves no data.
 */
package com.calrivik.library.log;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.work.OperationKt;

/** Invisible ContentProvider that records at startup whether the app is a debuggable build. */
public final class MaInitProvider extends ContentProvider {
    @Override public boolean onCreate() {
        Context context = getContext();
        // If either the context or the application context is null, devEnabled is not written and
        // keeps whatever value it already had.
        Context app = context != null ? context.getApplicationContext() : null;
        if (app != null) {
            OperationKt.devEnabled = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        // True is returned whether or not the flag was written, so the provider always reports a
        // successful start.
        return true;
    }
    /**
     * Each data method answers with null or zero rows and touches nothing.
     */
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
