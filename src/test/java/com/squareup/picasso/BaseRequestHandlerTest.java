/*
 * Checks, under Robolectric, two static helpers of BaseRequestHandler: createBitmapOptions, which
 * turns a Request into decode options, and calculateInSampleSize, which the sample helper drives
 * against a fixed 1000x500 source.
 */
package com.squareup.picasso;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestHandlerTest {
    private final Uri uri = Uri.parse("file:///card.jpg");

    /** Job 20: no options for a plain request; bounds only, config and purgeable for a sized one. */
    @Test
    public void decodeOptions() {
        assertNull(BaseRequestHandler.createBitmapOptions(new Request.Builder(uri).build()));
        BitmapFactory.Options options = BaseRequestHandler.createBitmapOptions(new Request.Builder(uri).resize(200, 200)
                .config(Bitmap.Config.RGB_565).purgeable().build());
        // With inJustDecodeBounds set, BitmapFactory reads only the image's size and returns no
        // pixels.
        assertTrue(options.inJustDecodeBounds);
        assertEquals(Bitmap.Config.RGB_565, options.inPreferredConfig);
        assertTrue(options.inPurgeable);
    }

    /** Job 20: sample size of a 1000x500 image for each kind of requested size. */
    @Test
    public void sampleSizes() {
        Request crop = new Request.Builder(uri).resize(200, 200).build();
        Request inside = new Request.Builder(uri).resize(200, 200).centerInside().build();
        // Expected values are the source-to-request ratios rounded down: 1000/250 gives 4, and
        // 500/200 = 2.5 gives 2. A zero side leaves only the other ratio.
        assertEquals(4, sample(250, 0, crop));
        assertEquals(2, sample(0, 200, crop));
        // For a crop the smaller ratio wins (5 against 2.5, so 2). For centerInside the larger
        // wins (5), so the whole image fits. At 2000x2000 both ratios are below 1 and the size
        // stays 1.
        assertEquals(2, sample(200, 200, crop));
        assertEquals(5, sample(200, 200, inside));
        assertEquals(1, sample(2000, 2000, inside));
    }

    private static int sample(int reqWidth, int reqHeight, Request request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BaseRequestHandler.calculateInSampleSize(reqWidth, reqHeight, 1000, 500, options, request);
        // The helper has to clear the bounds-only flag, or a later decode with these options would
        // return no bitmap.
        assertFalse(options.inJustDecodeBounds);
        return options.inSampleSize;
    }
}
