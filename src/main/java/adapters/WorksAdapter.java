/*
 * Backs a grid with the absolute paths of saved images and draws each one as a square thumbnail
 * that Picasso loads from the file. The works list is read directly, and position doubles as the
 * id.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the thumbnails of the saved cards in a grid.
 */
public class WorksAdapter extends BaseAdapter {
    public final Context context;
    public List<String> works = new ArrayList<>();

    public WorksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public String getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        // This is 120 dp in pixels, used for both the cell height and the decode size, so at
        // density 3.0 it is 360 px.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Decoding at the cell's pixel size and cropping to a square keeps the memory per cell
        // bounded, whatever the size of the saved image.
        Picasso.get().load(new File(getItem(position))).resize(size, size).centerCrop().into(view);
        return view;
    }
}
