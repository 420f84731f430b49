/*
 * Takes the result of one storage permission request on the editing screen; the activity then
 * receives the picked media through its result for request 2.
 */
package permission;

import android.content.Intent;

import com.dorvolin.kartuucapanidulfitri.controller.activity.FrameEditingActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import media.MediaPickerActivity;

/**
 * Storage granted: the gallery picker opens, request 2. A permanent denial leads to the app
 * settings dialog.
 */
public class GalleryPermissionListener implements PermissionListener {
    public final FrameEditingActivity activity;

    public GalleryPermissionListener(FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class), 2);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial that is not permanent does nothing, and a later request can prompt again.
        if (response.isPermanentlyDenied()) {
            activity.showSettingsDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale.
        token.continuePermissionRequest();
    }
}
