/*
 * Tests the My Works screen against real files in the hidden folder under the public pictures
 * directory. While loading, only the loading view shows; afterwards either the grid of saved .jpg
 * cards or the empty view appears. A tap on a card starts the share screen with that card's path
 * and the from-My-Works flag, and back finishes.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;
import com.zackykartuucapanidulfitri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import works.WorksViewImpl;

@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {

    private static MyWorksActivity open() throws Exception {
        // Registers Picasso's provider so the image loader has a context before the activity is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(MyWorksActivity.class).setup().get();
    }

    private static void await(View v) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep plus a main looper idle, about two seconds, for work
        // done off the main thread to post its result.
        for (int i = 0; i < 200 && v.getVisibility() != VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(VISIBLE, v.getVisibility());
    }

    /** Job 13: the saved cards show after loading; a tap opens Share from My Works; back finishes. */
    @Test
    public void listsSavedCardsAndOpensOne() throws Exception {
        // The folder the editor saves into: a dot followed by the app name, under the public
        // pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "." + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        String[] paths = {new File(dir, "1.jpg").getPath(), new File(dir, "2.jpg").getPath()};
        for (String p : paths) new File(p).createNewFile();
        // The .png must not be listed; only the two .jpg files count, giving 2 below.
        new File(dir, "3.png").createNewFile();
        MyWorksActivity a;
        WorksViewImpl v;
        // Holding the main queue's monitor keeps the loader's result from being posted until the
        // loading state has been checked.
        synchronized (Looper.getMainLooper().getQueue()) {
            a = open();
            v = (WorksViewImpl) a.view;
            assertEquals(VISIBLE, v.loadingView.getVisibility());
            assertEquals(GONE, v.contentView.getVisibility());
        }
        await(v.contentView);
        assertEquals(GONE, v.loadingView.getVisibility());
        assertEquals(2, v.adapter.getCount());
        // The order is not fixed, so only membership is checked.
        assertTrue(v.adapter.works.containsAll(Arrays.asList(paths)));
        // Position 1 is whichever file the adapter placed there; the share intent must carry that
        // same path.
        v.contentView.performItemClick(null, 1, 1);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(v.adapter.getItem(1), share.getStringExtra("_image_location_"));
        assertTrue(share.getBooleanExtra("_from_my_works_", false));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Job 13: with no saved cards the empty view shows. */
    @Test
    public void showsEmptyWithoutCards() throws Exception {
        WorksViewImpl v = (WorksViewImpl) open().view;
        await(v.emptyView);
        assertEquals(GONE, v.contentView.getVisibility());
        assertEquals(GONE, v.loadingView.getVisibility());
    }
}
