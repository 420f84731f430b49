package ads;

import android.app.Activity;

/**
 * Holds the interstitial ad that the screens show. HomeActivity publishes the one instance.
 */
public class AdManager {
    public static AdManager instance;
    public final String adUnitId;
    public s3.a_2 interstitial;

    public AdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads the interstitial that the activity then shows.
     */
    public void load(Activity activity) {
        interstitial = new s3.a_2();
    }
}
