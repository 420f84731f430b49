/*
 * Binds one image path to a delete button.
 */
package share;

import android.view.View;

/**
 * Delete tapped: the view's listeners get the image's path.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final ShareViewImpl view;
    public final String path;

    public DeleteClickListener(ShareViewImpl view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Iterates the view's listeners at tap time, so listeners added after this was set still
        // get the path.
        for (ShareView.Listener listener : view.listeners) listener.onDeleteClick(path);
    }
}
