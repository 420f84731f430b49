/*
 * Events the browse screen reports: cancelling, and picking a frame with its grid position.
 */
package browse;

import model.Frame;

public interface BrowseContract {
    interface Listener {
        void onCancel();

        void onFrameSelected(Frame frame, int position);
    }
}
