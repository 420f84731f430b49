/*
 * Checks how PrefetchTaskFactory builds tasks for a LoadRequest. A request without a URI, or a
 * factory given true, yields one task; otherwise it yields two. Running the second task copies the
 * source file's bytes into the config's cache file, and running the first delivers the bytes to
 * the callback. With the source deleted, a true-flag factory's single task still delivers the same
 * bytes, which can then only come from the cache.
 */
package app.collections;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PrefetchTaskFactoryTest {

    /** Job 19: the parent's task alone or with a PrefetchTask; running them caches and delivers the bytes. */
    @Test
    public void createsAndRunsTasks() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        byte[] bytes = {1, 2, 3};
        File source = new File(c.getFilesDir(), "card");
        Files.write(source.toPath(), bytes);
        LoadRequest request = new LoadRequest(c, Uri.fromFile(source));
        RequestConfig config = new RequestConfig(new File(c.getCacheDir(), "prefetch"));
        List<byte[]> got = new ArrayList<>();
        // A null URI gives a single task even with the flag false.
        assertEquals(1, new PrefetchTaskFactory(c, "", false).createTasks(new LoadRequest(c, null), c, config, null).size());
        assertEquals(1, new PrefetchTaskFactory(c, "", true).createTasks(request, c, config, null).size());
        List<Callable<Void>> tasks = new PrefetchTaskFactory(c, "", false).createTasks(request, c, config, got::add);
        assertEquals(2, tasks.size());
        // Run on its own, the second task leaves the cache file for the URI holding exactly the
        // source bytes.
        tasks.get(1).call();
        assertArrayEquals(bytes, Files.readAllBytes(config.cacheFile(request.uri).toPath()));

        tasks.get(0).call();
        // Deleting the source leaves the cache file written above as the only copy of the bytes.
        source.delete();
        new PrefetchTaskFactory(c, "", true).createTasks(request, c, config, got::add).get(0).call();
        // got now holds two deliveries, the first task's and the true-flag factory's, both equal
        // to {1, 2, 3}.
        assertArrayEquals(bytes, got.get(0));
        assertArrayEquals(bytes, got.get(1));
    }
}
