/*
 * Pairs a context with a layout inflater, and the composition root fills both from one activity.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;

public class ViewComponent {
    public final Context context;
    public final LayoutInflater layoutInflater;

    public ViewComponent(Context context, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
    }
}
