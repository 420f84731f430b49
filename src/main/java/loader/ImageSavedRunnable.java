/*
 * Pairs a saved image file with the one listener that should receive it.
 */
package loader;

import java.io.File;

/**
 * Tells one listener that the image was saved, if it still listens to the loader.
 */
public class ImageSavedRunnable implements Runnable {
    public final StickerLoader loader;
    public final StickerLoader.Listener listener;
    public final File image;

    public ImageSavedRunnable(StickerLoader loader, StickerLoader.Listener listener, File image) {
        this.loader = loader;
        this.listener = listener;
        this.image = image;
    }

    @Override
    public void run() {
        // Membership is checked when this runs, not when it was posted, so a listener removed in
        // between gets no call.
        if (loader.getListeners().contains(listener)) {
            listener.onImageSaved(image);
        }
    }
}
