/*
 * Builds the saved-works screen from its layout and looks up the toolbar and the three state
 * views: loading, grid and empty. The grid is filled from a WorksAdapter. A tap on a cell becomes
 * an openImage call with that cell's path, made on every registered listener.
 */
package works;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zackykartuucapanidulfitri.R;

import adapters.WorksAdapter;
import base.NavComponent;
import base.ViewComponent;
import mvc.BaseView;

/**
 * My Works screen: the toolbar and a loading, content (the cards' grid) or empty view.
 */
public class WorksViewImpl extends BaseView<WorksView.Listener> implements WorksView {
    public final View toolbar;
    public final View loadingView;
    public final GridView contentView;
    public final View emptyView;
    public final WorksAdapter adapter;

    public WorksViewImpl(Context context, ViewGroup parent, NavComponent navComponent, ViewComponent component) {
        super(context, parent, R.layout.activity_my_works);
        toolbar = findView(R.id.toolbar);
        loadingView = findView(R.id.loadingView);
        contentView = (GridView) findView(R.id.contentView);
        emptyView = findView(R.id.emptyView);
        adapter = new WorksAdapter(context);
        contentView.setAdapter(adapter);
        contentView.setOnItemClickListener((grid, view, position, id) -> {
            // Every listener gets the same path. The item is read from the adapter at tap time, so
            // it reflects the adapter's contents at that moment.
            for (Listener listener : listeners) listener.openImage(adapter.getItem(position));
        });
    }
}
