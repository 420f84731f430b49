/*
 * Actions that the home screen's four buttons request from its listeners.
 */
package home;

public interface HomeView {
    interface Listener {
        void openBrowse();

        void requestStoragePermission();

        void openPlayStore();

        void shareApp();
    }
}
