/*
 * Tests the home screen at a fixed 360 by 640 dp xhdpi configuration with native graphics. A
 * launcher start is drawn to a PNG, and each button's effect is read from the next started
 * activity. A lazily built activity and a click helper that prefers a showing dialog let one test
 * walk through a dialog and back to the screen. Store links are checked twice: once with no
 * resolution checks, then with only an http viewer installed.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.karumi.dexter.DexterActivity;
import com.zackykartuucapanidulfitri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeActivityTest {

    /** The start: the launcher's intent opens Home, drawn to target/screens/home.png. */
    @Test
    public void opensWithToolbarAndFourButtons() throws Exception {
        // Built like the launcher's intent, so the activity starts as it would from the device's
        // home screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Kartu Ucapan Idul Fitri", toolbar.getTitle().toString());
        for (int id : new int[]{R.id.btnFrames, R.id.btnMyWorks, R.id.btnRate, R.id.btnShare}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        View decor = activity.getWindow().getDecorView();
        // The configured screen is 360 by 640 dp at 2x density, that is 720 by 1280 pixels. setup
        // has already laid out the decor view, so its size is known here.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in; mkdirs creates the
        // folder when it is missing.
        File png = new File("target/screens/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    /**
     * JUnit makes a new instance for each test, so this starts null every time and home() builds
     * it once per test.
     */
    private HomeActivity home;

    private HomeActivity home() {
        return home != null ? home : (home = Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    private Intent click(int id) {
        // A showing dialog takes the click first, so ids shared by a dialog and the screen reach
        // the dialog. The next started intent is returned and removed, or null when nothing
        // started.
        Dialog d = ShadowDialog.getLatestDialog();
        (d != null && d.isShowing() ? d.findViewById(id) : home().findViewById(id)).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Job 2: Frames opens Browse. */
    @Test
    public void framesOpensBrowse() {
        assertEquals(BrowseFrameActivity.class.getName(), click(R.id.btnFrames).getComponent().getClassName());
    }

    /** Job 3: My Works asks for storage: granted opens My Works, permanently denied the settings dialog. */
    @Test
    public void myWorksAsksForStorage() {
        // Granted up front, the click starts My Works directly without any permission request.
        shadowOf(home().getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertEquals(MyWorksActivity.class.getName(), click(R.id.btnMyWorks).getComponent().getClassName());
        shadowOf(home.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        // After the denial the same click starts the permission library's activity instead.
        Intent dexter = click(R.id.btnMyWorks);
        // Result -1 denies storage. The main looper is then idled so posted work runs before the
        // latest dialog is read.
        Robolectric.buildActivity(DexterActivity.class, dexter).setup().get()
                .onRequestPermissionsResult(0, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(R.id.btnPositive);
        assertFalse(dialog.isShowing());
        // Shows the dialog again through currentDialog, so the click helper targets it and its
        // neutral button can be pressed.
        home.currentDialog.showDialog(null);
        Intent settings = click(R.id.btnNeutral);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    /** Job 4: Rate opens the store app, or the web page when no store app is there. */
    @Test
    public void rateOpensStore() {
        // With no resolution checks, the market URI is started as it is.
        assertEquals("market://details?id=" + home().getPackageName(), click(R.id.btnRate).getDataString());
        onlyBrowser();
        assertEquals("play.google.com", click(R.id.btnRate).getData().getHost());
    }

    private void onlyBrowser() {
        // With checkActivities on, starting an intent that nothing resolves fails, so only the
        // component registered below can take a view intent.
        shadowOf(home.getApplication()).checkActivities(true);
        // A component in package w accepting VIEW on the http scheme with the default category.
        // startActivity adds that category to implicit intents.
        ComponentName web = new ComponentName("w", "w.W");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(web);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(web, filter);
    }

    /** Job 5: Share offers the app's text in a chooser. */
    @Test
    public void shareStartsChooser() {
        // The chooser wraps the SEND intent under EXTRA_INTENT.
        Intent chooser = click(R.id.btnShare);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the ending is checked: the text must close with the store details query for this
        // package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    /** Job 6: back asks to exit: No closes, Rate app opens the store or web page, Yes finishes. */
    @Test
    public void backAsksToExit() {
        // The first back shows the exit dialog, whose positive button only closes it.
        home().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(R.id.btnPositive);
        assertFalse(dialog.isShowing());
        home.onBackPressed();
        // The negative button rates the app: the market URI first, then the web page once only the
        // http viewer resolves.
        assertEquals("market://details?id=" + home.getPackageName(), click(R.id.btnNegative).getDataString());
        onlyBrowser();
        assertEquals("play.google.com", click(R.id.btnNegative).getData().getHost());
        // The neutral button confirms the exit and finishes the activity.
        click(R.id.btnNeutral);
        assertTrue(home.isFinishing());
    }
}
