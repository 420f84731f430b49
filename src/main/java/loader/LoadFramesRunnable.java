/*
 * Splits the work of FrameLoader over two threads: the repository is read on whatever thread runs
 * this, and delivery happens on the loader's handler.
 */
package loader;

import java.util.List;

import model.Frame;

/**
 * Reads the frames on the thread that runs it and posts them to the loader's listeners.
 */
public class LoadFramesRunnable implements Runnable {
    public final FrameLoader loader;

    public LoadFramesRunnable(FrameLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        final List<Frame> frames = loader.repository.getFrames();
        loader.handler.post(() -> {
            // Every listener gets the same list instance.
            for (FrameLoader.Listener listener : loader.listeners) listener.showFrames(frames);
        });
    }
}
