/*
 * Wraps one context; the composition root builds it from the activity.
 */
package base;

import android.content.Context;

public class DialogComponent {
    public final Context context;

    public DialogComponent(Context context) {
        this.context = context;
    }
}
