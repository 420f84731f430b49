/*
 * Maps each uri to a file in one cache directory.
 */
package app.collections;

import android.net.Uri;

import java.io.File;

/**
 * Where loaded content is cached.
 */
public class RequestConfig {
    public final File cacheDir;

    public RequestConfig(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public File cacheFile(Uri uri) {
        // The name is the hex of the uri string's hash code, so a hash of -1 gives the file
        // "ffffffff".
        return new File(cacheDir, Integer.toHexString(uri.toString().hashCode()));
    }
}
