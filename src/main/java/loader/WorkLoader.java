/*
 * Holds what ScanWorksTask needs: the delivery handler, the app name that names the works folder,
 * the file suffix to match, and the listeners.
 */
package loader;

import android.os.Handler;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Finds the saved cards off the main thread and hands them to the listeners on the handler's thread.
 */
public class WorkLoader {
    public final Handler handler;
    public final String appName;
    public final String format;
    /**
     * A copy-on-write set, so a posted delivery can iterate it while listeners change.
     */
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public WorkLoader(Handler handler, String appName, String format) {
        this.handler = handler;
        this.appName = appName;
        this.format = format;
    }

    public interface Listener {
        void showWorks(List<String> works);

        void showEmpty();
    }
}
