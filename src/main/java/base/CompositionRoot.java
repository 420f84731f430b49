/*
 * Builds the per-screen components, each one a fresh object that wraps the same activity.
 */
package base;

import android.app.Activity;

/**
 * Gives a screen the components its views, bindings and dialogs are built from.
 */
public class CompositionRoot {
    public final Activity activity;

    public CompositionRoot(Activity activity) {
        this.activity = activity;
    }

    public ViewComponent getViewComponent() {
        // Returns a new component on every call, carrying the activity's own layout inflater so
        // that inflated views get the activity's theme.
        return new ViewComponent(activity, activity.getLayoutInflater());
    }

    public DialogComponent getDialogComponent() {
        return new DialogComponent(activity);
    }

    public NavComponent getNavComponent() {
        return new NavComponent(activity);
    }

    public ActivityStore getActivityStore() {
        return new ActivityStore(activity);
    }

    public ContextHolder getContextHolder() {
        return new ContextHolder(activity);
    }
}
