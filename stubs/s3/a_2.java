package s3;

import android.app.Activity;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class a_2 {
    /** Shows the interstitial over the activity: the stand-in shows nothing. */
    public void d(Activity activity) {
    }
}
