/*
 * Holds the frame repository, the handler that deliveries run on, and the listeners that receive
 * frames. LoadFramesRunnable does the reading and the posting.
 */
package loader;

import android.os.Handler;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import model.Frame;
import repository.FrameRepository;

/**
 * Loads the frames off the main thread and hands them to the listeners on the handler's thread.
 */
public class FrameLoader {
    public final Handler handler;
    public final FrameRepository repository;
    /**
     * A copy-on-write set, so listeners can be added or removed while a posted delivery iterates
     * it.
     */
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public FrameLoader(Handler handler, FrameRepository repository) {
        this.handler = handler;
        this.repository = repository;
    }

    public interface Listener {
        void showFrames(List<Frame> frames);
    }
}
