/*
 * Base for screen views: it inflates a layout once and keeps the listeners that its events go to.
 */
package mvc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A screen's view: its inflated root and the listeners that get its events.
 */
public abstract class BaseView<L> {
    public final View root;
    /**
     * Keeps insertion order and holds no duplicates, so a listener added twice is still called
     * once per event, in the order it was first added.
     */
    public final Set<L> listeners = new LinkedHashSet<>();

    protected BaseView(Context context, ViewGroup parent, int layoutId) {
        // The root is not attached to the parent, so the owner must add it; the parent only
        // supplies layout parameters.
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public View findView(int id) {
        return root.findViewById(id);
    }
}
