package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the edmodo Android Image Cropper, which no registry here serves: it returns the whole image, uncropped. */
public class CropImageActivity extends Activity {
    public Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the source is read; the crop options the library passes in the same bundle go
        // unused here.
        source = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        ImageView image = new ImageView(this);
        image.setImageURI(source);
        layout.addView(image);
        setContentView(layout);
    }

    /** Writes the image to a new file and returns it as the result. */
    public void crop() {
        try {
            File cropped = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (InputStream in = getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(cropped)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            Intent result = new Intent();
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(cropped)));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            // A failure returns RESULT_CANCELED with no data, where the library returns
            // CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
