/*
 * Inflates the browse layout and wires its grid of frames to a frame adapter. A tap on a cell
 * becomes onFrameSelected for every registered listener.
 */
package browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zackykartuucapanidulfitri.R;

import adapter.FrameAdapter;
import base.ActivityStore;
import base.ViewComponent;
import ui.BaseBinding;

/**
 * Browse screen: the toolbar, a progress bar while loading, then the frames' grid.
 */
public class BrowseBinding extends BaseBinding<BrowseContract.Listener> implements BrowseContract {
    public final View progressBar;
    public final GridView frameList;
    public final FrameAdapter frameAdapter;

    public BrowseBinding(LayoutInflater inflater, ViewGroup parent, ActivityStore store, ViewComponent component) {
        super(inflater, parent, R.layout.activity_browse);
        progressBar = findViewById(R.id.progressBar);
        frameList = (GridView) findViewById(R.id.frameList);
        // The adapter starts empty, and the grid shows nothing until its frames list is filled.
        frameAdapter = new FrameAdapter(component.context);
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener((grid, view, position, id) -> {
            // The position comes from the grid, so it indexes the adapter's current frames list.
            for (Listener listener : listeners) listener.onFrameSelected(frameAdapter.getItem(position), position);
        });
    }
}
