/*
 * Copies the content at a request's uri into its cache file, so that a later cache-only load can
 * read it. The whole content is read into memory before it is written.
 */
package app.collections;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Reads the request's uri into the cache ahead of use.
 */
public class PrefetchTask implements Callable<Void> {
    public final LoadRequest request;
    public final RequestConfig requestConfig;
    public final int memoryClass;

    public PrefetchTask(LoadRequest request, RequestConfig requestConfig, int memoryClass) {
        this.request = request;
        this.requestConfig = requestConfig;
        this.memoryClass = memoryClass;
    }

    @Override
    public Void call() throws Exception {
        // The cache file is opened inside this directory, and opening it fails if the directory
        // does not exist; mkdirs does nothing when it already exists.
        requestConfig.cacheDir.mkdirs();
        try (InputStream in = request.context.getContentResolver().openInputStream(request.uri);
             OutputStream out = new FileOutputStream(requestConfig.cacheFile(request.uri))) {
            // Any read or write error still closes both streams and then propagates out of call.
            out.write(TaskFactory.readAll(in));
        }
        return null;
    }
}
