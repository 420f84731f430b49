/*
 * Events the editing screen reports: frame picks with their position, the photo, sticker and save
 * requests, and cancelling.
 */
package editor;

import model.Frame;

public interface EditingContract {
    interface Listener {
        void showStickerPicker();

        void onFrameSelected(Frame frame, int position);

        void saveImage();

        void pickImage();

        void onCancel();
    }
}
