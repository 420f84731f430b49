/*
 * Drives BrowseFrameActivity through its loading state, the loaded frame grid, a tap that stores
 * the frame in FrameHolder and starts the editor, and both ways out. MessageQueue synchronizes on
 * itself when messages are enqueued. Holding that monitor while the activity is built therefore
 * stops other threads from posting, so the initial progress state can be checked first.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.zackykartuucapanidulfitri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import repository.FrameHolder;

@RunWith(RobolectricTestRunner.class)
public class BrowseFrameActivityTest {

    /** Job 7: Browse shows progress, then the loaded frames; a tap opens the editor; up and back finish. */
    @Test
    public void loadsFramesThenOpensEditor() throws Exception {
        BrowseFrameActivity a;
        synchronized (Looper.getMainLooper().getQueue()) {
            a = Robolectric.buildActivity(BrowseFrameActivity.class).setup().get();
            assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.frameList).getVisibility());
        }
        GridView grid = a.findViewById(R.id.frameList);
        // Polls up to 200 times, 10 ms apart, idling the main looper each round so results posted
        // from another thread run; about two seconds at most.
        for (int i = 0; i < 200 && grid.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        // At least three frames, so position 1 exists for the tap below.
        assertTrue(grid.getAdapter().getCount() >= 3);
        grid.performItemClick(null, 1, 1);
        // The tapped position's adapter item itself, checked by identity, must be what FrameHolder
        // holds.
        assertSame(grid.getAdapter().getItem(1), FrameHolder.frame);
        assertEquals(FrameEditingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The toolbar's up button is the menu item android.R.id.home.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
        // A fresh activity that is only created shows that back finishes it without waiting for
        // any load.
        a = Robolectric.buildActivity(BrowseFrameActivity.class).create().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
