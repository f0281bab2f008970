/*
 * Exists only to capture the application Context. onCreate stores getContext() in a static field,
 * and every data operation does nothing, returning null or 0.
 */
package app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContextProvider extends ContentProvider {
    /**
     * Null until the system runs this provider's onCreate. Android creates providers before
     * Application.onCreate, so the field is normally set early in process start.
     */
    public static Context appContext;

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        appContext = getContext();
        // Returning true tells the system the provider loaded.
        return true;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
