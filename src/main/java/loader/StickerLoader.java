/*
 * Holds the handler that save results are delivered on and the listeners that receive them.
 * ImageSavedRunnable does each delivery.
 */
package loader;

import android.os.Handler;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells its listeners, on the handler's thread, that the card was saved.
 */
public class StickerLoader {
    public final Handler handler;
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public StickerLoader(Handler handler) {
        this.handler = handler;
    }

    public Set<Listener> getListeners() {
        // Returns the live set, not a copy, so membership checks see removals made after a result
        // was posted.
        return listeners;
    }

    public interface Listener {
        void onImageSaved(File image);
    }
}
