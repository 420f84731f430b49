package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class InterstitialAd {
    /** Shows the interstitial over the activity: the stand-in shows nothing. */
    public void show(Activity activity) {
    }
}
