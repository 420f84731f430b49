/*
 * Wraps one activity, handed out by the composition root on each request.
 */
package base;

import android.app.Activity;

public class NavComponent {
    public final Activity activity;

    public NavComponent(Activity activity) {
        this.activity = activity;
    }
}
