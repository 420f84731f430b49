/*
 * Exercises FrameEditingActivity with native graphics. It covers choosing frames and closing the
 * frame panel, adding a sticker from the sheet, and saving to the public pictures folder then
 * sharing. It also covers getting a photo from the camera or the gallery through permission checks
 * and cropping. Each test starts from a fresh activity showing the gold frame, with FileProvider's
 * static path cache emptied first. Helpers cover the repeated steps: idling, clicking, opening the
 * photo dialog, checking launches and the settings dialog, and touching near a panel.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import androidx.core.content.FileProvider;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.*;
import com.xiaopo.flying.sticker.*;
import com.zackykartuucapanidulfitri.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import media.*;
import model.Frame;
import repository.FrameHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditingActivityTest {
    FrameEditingActivity activity;

    @Before
    public void setUp() throws Exception {
        // sCache is a private static field reached by reflection. Clearing it makes FileProvider
        // build its path mapping again inside this test's environment.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Set before the build, since the first check expects this frame to be shown.
        FrameHolder.frame = new Frame(R.drawable.frame_gold);
        activity = Robolectric.buildActivity(FrameEditingActivity.class).setup().get();
    }

    void idle() throws Exception {
        // The real sleep gives background work time to finish. The looper then runs what was
        // posted plus 300 ms of scheduled tasks.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Grants only the listed permissions, opens the photo source dialog and presses the given
     * button in it.
     */
    void pick(int button, String... granted) {
        shadowOf(activity.getApplication()).grantPermissions(granted);
        click(R.id.btnPhoto);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    Intent started(Class<?> type, int code) {
        // Takes and removes the next started-for-result intent, so successive calls check
        // successive launches in order.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(code, started.requestCode);
        return started.intent;
    }

    /**
     * The crop screen must be started with request code 203 and carry the source URI nested inside
     * its bundle extra.
     */
    Intent crop(Uri source) {
        Intent crop = started(CropImageActivity.class, 203);
        assertEquals(source, crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
        return crop;
    }

    Dialog settingsDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.labelTitle);
        assertTrue(dialog.isShowing() && title.getText().equals(activity.getString(R.string.label_app_settings)));
        return dialog;
    }

    /**
     * The shadow remembers which resource a drawable was created from, so tests compare drawables
     * by resource id.
     */
    int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Sends only an ACTION_DOWN at x 10, dy pixels below the panel's top edge (negative means
     * above), then reports whether the panel is still visible.
     */
    boolean touch(View panel, int dy) {
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, at[1] + dy, 0));
        return panel.getVisibility() == View.VISIBLE;
    }

    /** Job 8: editor frames. */
    @Test
    public void framePanel() throws Exception {
        ImageView frame = activity.findViewById(R.id.frameImageView);
        assertEquals(R.drawable.frame_gold, resId(frame.getDrawable()));
        GridView panel = activity.findViewById(R.id.framePanel);
        click(R.id.btnFrames);
        idle();
        // Position 1 must switch the frame to the green one.
        panel.performItemClick(panel.getChildAt(1), 1, 1);
        assertEquals(R.drawable.frame_green, resId(frame.getDrawable()));
        // A touch 10 px inside the top edge keeps the panel open, while one 10 px above it hides
        // the panel.
        assertTrue(touch(panel, 10));
        assertFalse(touch(panel, -10));
        // Opens the panel again, so the first back closes the panel and only the second finishes
        // the activity.
        click(R.id.btnFrames);
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Job 11: stickers. */
    @Test
    public void addsSticker() throws Exception {
        click(R.id.btnStickers);
        idle();
        String tag = "_tag_sticker_bottom_nav_";
        // The sticker sheet is a fragment found by its tag, and its view is the GridView itself.
        GridView grid = (GridView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // Position 1 must add the star sticker and then remove the sheet from the fragment
        // manager.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        StickerView view = activity.findViewById(R.id.stickerView);
        assertEquals(R.drawable.sticker_star, resId(((DrawableSticker) view.stickers.get(0)).drawable));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Job 12: save. */
    @Test
    public void saves() throws Exception {
        // With no frame, save shows no dialog at all.
        FrameHolder.frame = null;
        click(R.id.btnSave);
        assertNull(ShadowDialog.getLatestDialog());
        FrameHolder.frame = new Frame(R.drawable.frame_gold);
        // Without storage permission save shows the settings dialog, which is closed before the
        // permission is granted.
        click(R.id.btnSave);
        settingsDialog().dismiss();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.btnSave);
        // The saved card goes into a hidden folder, a dot followed by the app name, under the
        // public pictures directory.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "." + activity.getString(R.string.app_name)).listFiles();
        // The file name must be exactly 13 digits followed by .jpg.
        assertTrue(saved[0].getName().matches("\\d{13}\\.jpg"));
        idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("_image_location_"));
    }

    /** Job 9: photo by camera. */
    @Test
    public void photoByCamera() throws Exception {
        // Picasso's provider gives the image loader a context before the cropped photo is loaded.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The negative button chooses the camera, which needs both camera and storage permission.
        pick(R.id.btnNegative, CAMERA, WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture uses request code 1 and writes its photo to a FileProvider content URI.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.cardmaker.provider", output.getAuthority());
        // OK with no data: the photo is at the output URI, and that same URI must be handed on to
        // the crop screen.
        shadowOf(activity).receiveResult(capture.intent, RESULT_OK, null);
        Intent crop = crop(output);
        File png = new File(activity.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 64 by 48 crop result must show as an image 640 pixels wide, so the loaded image is
            // scaled up tenfold before display.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(png))));
        ImageView photo = activity.findViewById(R.id.photoImageView);
        // Loading is asynchronous; it gets up to 30 rounds, each of 100 ms sleep plus 300 ms of
        // looper time.
        for (int i = 0; i < 30 && photo.getDrawable() == null; i++) idle();
        assertEquals(640, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    /** Job 10: photo from gallery. */
    @Test
    public void photoFromGallery() throws Exception {
        // The neutral button chooses the gallery, which needs storage permission only; the picker
        // is started with request code 2.
        pick(R.id.btnNeutral, WRITE_EXTERNAL_STORAGE);
        Intent picker = started(MediaPickerActivity.class, 2);
        String path = Environment.getExternalStorageDirectory() + "/Pictures/a.jpg";
        // The picker returns its selection under MEDIA_FILES. The path's part after the storage
        // root, /Pictures/a.jpg, reappears after external in the content URI sent to the crop
        // screen.
        shadowOf(activity).receiveResult(picker, RESULT_OK, new Intent()
                .putParcelableArrayListExtra("MEDIA_FILES", new ArrayList<>(List.of(new MediaFile(path)))));
        crop(Uri.parse("content://com.example.cardmaker.provider/external/Pictures/a.jpg"));
    }

    /** Jobs 9, 10: permanent denials. */
    @Test
    public void deniedOpensSettings() {
        // The gallery case grants nothing and denies storage; the camera case grants storage and
        // denies camera.
        deny(R.id.btnNeutral, WRITE_EXTERNAL_STORAGE);
        deny(R.id.btnNegative, CAMERA, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Grants the other permissions and opens the chosen source. It then answers the started
     * permission activity with -1, which is PERMISSION_DENIED, for the given permission, and
     * checks the settings dialog.
     */
    void deny(int button, String permission, String... granted) {
        pick(button, granted);
        Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(42, new String[]{permission}, new int[]{-1});
        Dialog dialog = settingsDialog();
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        // Clicked on the already dismissed dialog; its neutral button must still open the details
        // page for this package.
        dialog.findViewById(R.id.btnNeutral).performClick();
        assertEquals("package:" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
