/*
 * Carries one activity, handed out fresh by the composition root.
 */
package base;

import android.app.Activity;

public class ActivityStore {
    public final Activity activity;

    public ActivityStore(Activity activity) {
        this.activity = activity;
    }
}
