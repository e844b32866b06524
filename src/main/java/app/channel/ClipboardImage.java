/* A PNG written to the cache for the clipboard: the file and the content Uri that serves it. */
package app.channel;

import android.net.Uri;

import java.io.File;

public final class ClipboardImage {
    public final File file;
    public final Uri uri;

    public ClipboardImage(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }
}
