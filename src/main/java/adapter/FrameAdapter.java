/*
 * Backs a grid with a list of frames and draws each cell as an ImageView of the frame's drawable.
 * Callers fill the public frames list, and position is both the item index and its id.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import model.Frame;

/**
 * Shows the frames in a grid.
 */
public class FrameAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Read directly by getCount and getItem, so after a change the grid needs notifyDataSetChanged
     * before it redraws.
     */
    public List<Frame> frames = new ArrayList<>();

    public FrameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Frame getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and the cast holds because this adapter only ever returns
        // ImageViews.
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        // This is 160 dp in pixels, so at density 2.0 the cell is 320 px high.
        int height = (int) (160 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageResource(getItem(position).id);
        return view;
    }
}
