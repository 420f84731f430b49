/*
 * Inflates the home layout and forwards each button tap to every registered listener, in the order
 * they were registered.
 */
package home;

import android.content.Context;
import android.view.ViewGroup;

import com.zackykartuucapanidulfitri.R;

import mvc.BaseView;

/**
 * Home screen: the toolbar and the Frames, My Works, Rate and Share buttons.
 */
public class HomeViewImpl extends BaseView<HomeView.Listener> implements HomeView {

    public HomeViewImpl(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_home);
        findView(R.id.btnFrames).setOnClickListener(v -> {
            for (Listener listener : listeners) listener.openBrowse();
        });
        findView(R.id.btnMyWorks).setOnClickListener(v -> {
            // My Works reports only a storage permission request, and nothing here opens the
            // works.
            for (Listener listener : listeners) listener.requestStoragePermission();
        });
        findView(R.id.btnRate).setOnClickListener(v -> {
            for (Listener listener : listeners) listener.openPlayStore();
        });
        findView(R.id.btnShare).setOnClickListener(v -> {
            for (Listener listener : listeners) listener.shareApp();
        });
    }
}
