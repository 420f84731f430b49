/*
 * Keeps one shared interstitial slot tied to an ad unit id, and load replaces whatever
 * interstitial was held before.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the interstitial ad that the screens show. HomeActivity publishes the one instance.
 */
public class AdManager {
    public static AdManager instance;
    public final String adUnitId;
    /**
     * Null until load runs.
     */
    public InterstitialAd interstitial;

    public AdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads the interstitial that the activity then shows.
     */
    public void load(Activity activity) {
        interstitial = new InterstitialAd();
    }
}
