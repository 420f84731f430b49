/*
 * Gives each screen one composition root, built lazily from the activity itself the first time it
 * is asked for.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. Each screen builds its parts from its one composition root, which some
 * screens ask for as getComponents() and others as getCompositionRoot().
 */
public abstract class BaseActivity extends AppCompatActivity {
    private CompositionRoot compositionRoot;

    public CompositionRoot getCompositionRoot() {
        // Built on first use and then kept, so both getters return the same root for the whole
        // life of the activity.
        if (compositionRoot == null) {
            compositionRoot = new CompositionRoot(this);
        }
        return compositionRoot;
    }

    public CompositionRoot getComponents() {
        return getCompositionRoot();
    }
}
