/*
 * Pairs a uri with the context whose content resolver reads it, and reports the device memory
 * class.
 */
package app.collections;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

/**
 * A request to load the content at a uri.
 */
public class LoadRequest {
    public final Context context;
    public final Uri uri;

    public LoadRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The memory class of the device, in megabytes. */
    public int getMemoryClass() {
        // Asks the system service on every call instead of caching the value, so it needs a live
        // context.
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }
}
