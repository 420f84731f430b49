/*
 * Events from the share screen: a chosen share target, and delete.
 */
package share;

public interface ShareView {
    interface Listener {
        void shareToApp(String packageName);

        void onDeleteClick(String path);
    }
}
