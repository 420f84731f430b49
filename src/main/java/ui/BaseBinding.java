/*
 * Holds one layout inflated from the given resource, together with an ordered set of listeners for
 * subclasses to notify. View and context lookups go through that root view.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Binds a screen's inflated layout and hands its events to the listeners.
 */
public abstract class BaseBinding<L> {
    public final View rootView;
    /**
     * As a LinkedHashSet, it keeps a listener added twice only once and iterates in the order
     * listeners were added.
     */
    public final Set<L> listeners = new LinkedHashSet<>();

    protected BaseBinding(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // With attachToRoot false, the inflated layout itself is returned unattached; the parent
        // only supplies its layout params.
        rootView = inflater.inflate(layoutId, parent, false);
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        return rootView.getContext();
    }
}
