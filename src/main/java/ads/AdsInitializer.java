/*
 * Gives screens a single ad setup call; its body is empty, so calling it has no effect.
 */
package ads;

import android.app.Activity;

/**
 * Sets up the ads of a screen. The screens hold no banner of their own, so nothing is left to
 * set up beyond the SDK start that HomeActivity runs.
 */
public class AdsInitializer {
    public static void init(Activity activity) {
    }
}
