/*
 * Builds the callable that loads a request and hands its bytes to a handler, and holds the
 * byte-reading helper that prefetching shares. Each factory fixes, through onlyCache, whether a
 * load reads the uri through the content resolver or reads the cached copy.
 */
package app.collections;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Creates the tasks that load a request: one task that reads the uri through the content
 * resolver, or from the cache alone when only the cache may be used.
 */
public class TaskFactory {
    public final Context context;
    public final String userAgent;
    public final boolean onlyCache;
    public final boolean prefetchEnabled;

    public TaskFactory(Context context, String userAgent, boolean onlyCache) {
        this.context = context;
        this.userAgent = userAgent;
        this.onlyCache = onlyCache;
        // Always the inverse of onlyCache, and fixed at construction.
        this.prefetchEnabled = !onlyCache;
    }

    public List<Callable<Void>> createTasks(LoadRequest request, Context context, RequestConfig requestConfig,
                                            ResponseHandler responseHandler) {
        List<Callable<Void>> tasks = new ArrayList<Callable<Void>>();
        // The lambda reads through the context argument, not the field, so the caller chooses
        // which context resolves the uri.
        tasks.add(() -> {
            // In cache-only mode a prefetch must have written the file first; otherwise opening it
            // throws and the exception leaves call.
            try (InputStream in = onlyCache ? new FileInputStream(requestConfig.cacheFile(request.uri))
                    : context.getContentResolver().openInputStream(request.uri)) {
                byte[] bytes = readAll(in);
                // With no handler the content is still read in full and then dropped.
                if (responseHandler != null) {
                    responseHandler.onResponse(bytes);
                }
            }
            return null;
        });
        return tasks;
    }

    /**
     * Copies the stream in 8192-byte chunks until end of stream, and an empty stream gives an
     * empty array. The caller keeps ownership of the stream and closes it.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
