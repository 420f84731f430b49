/*
 * Builds the list of saved works from one folder on whatever thread runs it, then posts the result
 * to the loader's handler.
 */
package loader;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the cards saved in Pictures/.<app name>, newest first, and posts them to the loader's listeners.
 */
public class ScanWorksTask implements Runnable {
    public final WorkLoader loader;

    public ScanWorksTask(WorkLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "." + loader.appName);
        final List<String> works = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is missing or unreadable, and that case ends in
        // showEmpty.
        if (files != null) {
            for (File file : files) {
                // Only names that end with the loader's format suffix count.
                if (file.getName().endsWith(loader.format)) works.add(file.getAbsolutePath());
            }
        }
        // Names start with the save time, so reverse order puts the newest first.
        Collections.sort(works, Collections.reverseOrder());
        // All paths share one folder, so the reverse order is decided by file name alone. Each
        // listener gets either showEmpty or showWorks, never both.
        loader.handler.post(() -> {
            for (WorkLoader.Listener listener : loader.listeners) {
                if (works.isEmpty()) listener.showEmpty();
                else listener.showWorks(works);
            }
        });
    }
}
