/*
 * Shows the sticker resource ids from the arguments as a three-column grid of images. A tap passes
 * that sticker's id and grid position to the host activity through Listener, then closes the
 * dialog.
 */
package sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Lets the user pick one of the stickers whose ids it is given under "_key_stickers_"; the
 * activity gets the choice.
 */
public class StickerSheet extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold this array. requireArguments throws when no arguments were set,
        // and a missing key leaves the array null, so getCount fails.
        final int[] stickers = requireArguments().getIntArray("_key_stickers_");
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(3);
        // Resource 0 is never inflated because getView is overridden. The adapter holds no items
        // of its own, so the count and each cell come straight from the captured array.
        grid.setAdapter(new ArrayAdapter<Integer>(requireContext(), 0) {
            @Override
            public int getCount() {
                return stickers.length;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Recycled cells are reused; the cast holds because this adapter only ever returns
                // ImageViews.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setImageResource(stickers[position]);
                return view;
            }
        });
        // The host activity must implement Listener, or the cast throws ClassCastException.
        // requireActivity is called before dismiss, so the choice is reported before the sheet
        // closes.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ((Listener) requireActivity()).addSticker(stickers[position], position);
            dismiss();
        });
        return grid;
    }

    public interface Listener {
        void addSticker(int resourceId, int position);
    }
}
