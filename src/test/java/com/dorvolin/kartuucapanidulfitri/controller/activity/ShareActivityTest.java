/*
 * Tests the share screen for a small saved JPEG. The card is loaded into the image view, and each
 * target button starts either a chooser or a SEND aimed at one package. A target that is not
 * installed gets a toast. Opened from My Works, the screen shows a delete button. That button
 * still works after recreation with the intent extras cleared, so the path and the flag have to
 * survive through saved state.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.zackykartuucapanidulfitri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private File card;

    private ActivityController<ShareActivity> start(boolean fromMyWorks) throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A hidden folder named after the app under public pictures. External storage is then set
        // two levels up, to the directory that holds Pictures.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Kartu Ucapan Idul Fitri");
        dir.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().getParentFile().toPath());
        card = new File(dir, "1.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            // A 4 by 4 JPEG at quality 90, just enough for the loader to decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("_image_location_", card.getPath()).putExtra("_from_my_works_", fromMyWorks)).setup();
    }

    private Intent tap(ShareActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Jobs 14 and 15: the card shows, each target gets the image or the chooser, no delete button. */
    @Test
    public void showsCardAndSharesToTargets() throws Exception {
        ShareActivity a = start(false).get();
        ImageView image = a.findViewById(R.id.imageView);
        // Up to 50 rounds, each of a 50 ms sleep plus 200 ms of looper time, for the asynchronous
        // load to set a drawable.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, a.findViewById(R.id.btnDelete).getVisibility());

        // The button for all targets always uses a chooser and shows no toast.
        assertEquals(Intent.ACTION_CHOOSER, tap(a, R.id.btnAll).getAction());
        assertEquals(0, ShadowToast.shownToastCount());
        // With the target package absent, the button falls back to the chooser and shows the
        // not-installed toast.
        assertEquals(Intent.ACTION_CHOOSER, tap(a, R.id.btnWhatsapp).getAction());
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());

        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        // Registers, for both target packages, a share activity accepting SEND of image/jpeg, so
        // the buttons now resolve to them.
        for (String pkg : new String[]{"com.whatsapp", "com.facebook.lite"}) {
            ComponentName share = new ComponentName(pkg, pkg + ".Share");
            pm.addActivityIfNotPresent(share);
            pm.addIntentFilterForActivity(share, new IntentFilter(Intent.ACTION_SEND, "image/jpeg"));
        }
        Intent send = tap(a, R.id.btnWhatsapp);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        // The image is sent as a content URI from the app's provider, not as a file path.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://com.zackykartuucapanidulfitri.provider/"));
        assertEquals("com.facebook.lite", tap(a, R.id.btnFacebook).getPackage());
        // Still one toast in total: no new toast appears once the targets are installed.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Jobs 14 and 15: after recreation the delete dialog's Discard keeps the card, Delete removes it. */
    @Test
    public void recreatedFromMyWorksDeletesOnDelete() throws Exception {
        ActivityController<ShareActivity> c = start(true);
        // With the extras cleared before recreate, the recreated screen can only know the path and
        // flag from its saved state.
        c.get().getIntent().replaceExtras(new Intent());
        ShareActivity a = c.recreate().get();

        a.findViewById(R.id.btnDelete).performClick();
        // The positive button discards the deletion, so the file stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(card.exists());

        a.findViewById(R.id.btnDelete).performClick();
        // The neutral button deletes the file; a toast confirms it and the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNeutral).performClick();
        assertFalse(card.exists());
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
