/*
 * Declares the callback a works screen uses to report which saved image path was chosen.
 */
package works;

public interface WorksView {
    interface Listener {
        void openImage(String imagePath);
    }
}
