/*
 * Stand-in for AndroidX FileProvider: serves files under the cache dir as
 * content://<authority>/<path relative to the cache dir>, read-only.
 */
package c1;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class b_2 extends ContentProvider {

    public static Uri d(Context context, String authority, File file) {
        try {
            String root = context.getCacheDir().getCanonicalPath();
            String path = file.getCanonicalPath();
            if (!path.startsWith(root + File.separator)) {
                throw new IllegalArgumentException("Not under the cache dir: " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(path.substring(root.length()), "/")).build();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve " + file, e);
        }
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        try {
            File root = getContext().getCacheDir().getCanonicalFile();
            File file = new File(root, uri.getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath() + File.separator)) {
                throw new FileNotFoundException("Not under the cache dir: " + uri);
            }
            return file;
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();
        // Only .png gets a real type here; FileProvider looks the extension up in MimeTypeMap.
        return path != null && path.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // FileProvider answers with a cursor of display name and size; this stub gives null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // FileProvider throws UnsupportedOperationException here rather than returning null.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
