package cn.quatetix.shangdan2.view.sale.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's media store, as far as starting the camera needs it: Android hands a camera intent's
 * file address (EXTRA_OUTPUT) to the media store to scan, which Robolectric has no provider for. This
 * one answers the scan with the file's own address, as the app's camera screens expect to find the
 * photo there. Call {@link #install()} before the app opens the camera.
 */
public class DeviceMediaStore extends ContentProvider {

    public static void install() {
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if (extras != null) {
            out.putParcelable(Intent.EXTRA_STREAM, extras.getParcelable(Intent.EXTRA_STREAM));
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
