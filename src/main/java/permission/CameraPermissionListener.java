/*
 * Reacts to the camera and storage permission check for the editing screen. When every permission
 * is granted, it has the activity create an empty photo file and exposes that file through a
 * FileProvider uri. It then starts the camera with request code 1 so the camera writes the photo
 * to that uri.
 */
package permission;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.dorvolin.kartuucapanidulfitri.controller.activity.FrameEditingActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Camera and storage granted: the camera takes a photo into a new file, request 1. A permanent
 * denial leads to the app settings dialog.
 */
public class CameraPermissionListener implements MultiplePermissionsListener {
    public final FrameEditingActivity activity;

    public CameraPermissionListener(FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Only a full grant starts the camera, and a partial denial that is not permanent does
        // nothing.
        if (report.areAllPermissionsGranted()) {
            File photo;
            try {
                photo = activity.createImageFile();
            } catch (IOException e) {
                // If the file cannot be created, the camera is not started and nothing is shown.
                return;
            }
            // The authority must match a provider that this app declares, or getUriForFile throws.
            // The uri is kept on the activity, where it outlives this listener.
            activity.pendingImageUri = FileProvider.getUriForFile(activity, "com.example.cardmaker.provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.pendingImageUri);
            // Lets the camera app write into this app's provider uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 1);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showSettingsDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale.
        token.continuePermissionRequest();
    }
}
