/*
 * Inflates the editing layout and binds the photo, frame and sticker views plus a frame grid.
 * Button and cell taps are forwarded to every registered listener. The frame chosen on the browse
 * screen is read from FrameHolder at construction and drawn at once. Picking a cell only notifies
 * listeners and changes neither the shown frame nor whether the panel is visible, so a listener
 * has to call showFrame and hideFramePanel itself.
 */
package editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.xiaopo.flying.sticker.StickerView;
import com.zackykartuucapanidulfitri.R;

import adapter.FrameAdapter;
import base.ActivityStore;
import base.ViewComponent;
import repository.FrameHolder;
import ui.BaseBinding;

/**
 * Editing screen: the card (photo, frame and stickers), the frame panel and the Photo, Stickers,
 * Frames and Save buttons.
 */
public class EditingBinding extends BaseBinding<EditingContract.Listener> implements EditingContract {
    public final StickerView stickerView;
    public final ImageView photoImageView;
    public final ImageView frameImageView;
    public final GridView framePanel;
    public final FrameAdapter frameAdapter;

    public EditingBinding(LayoutInflater inflater, ViewGroup parent, ActivityStore store, ViewComponent component) {
        super(inflater, parent, R.layout.activity_editing);
        stickerView = (StickerView) findViewById(R.id.stickerView);
        photoImageView = (ImageView) findViewById(R.id.photoImageView);
        frameImageView = (ImageView) findViewById(R.id.frameImageView);
        framePanel = (GridView) findViewById(R.id.framePanel);
        frameAdapter = new FrameAdapter(component.context);
        framePanel.setAdapter(frameAdapter);
        framePanel.setOnItemClickListener((grid, view, position, id) -> {
            for (Listener listener : listeners) listener.onFrameSelected(frameAdapter.getItem(position), position);
        });
        findViewById(R.id.btnPhoto).setOnClickListener(v -> {
            for (Listener listener : listeners) listener.pickImage();
        });
        findViewById(R.id.btnStickers).setOnClickListener(v -> {
            for (Listener listener : listeners) listener.showStickerPicker();
        });
        // Handled here without listeners, so nothing is reported when the panel opens, and only
        // hideFramePanel closes it again.
        findViewById(R.id.btnFrames).setOnClickListener(v -> framePanel.setVisibility(View.VISIBLE));
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            for (Listener listener : listeners) listener.saveImage();
        });
        // FrameHolder is static and must be set before this binding is built; a null frame leaves
        // the frame view empty.
        if (FrameHolder.frame != null) {
            showFrame(FrameHolder.frame.id);
        }
    }

    public void showFrame(int frameId) {
        // Takes a drawable resource id, as Frame.id holds.
        frameImageView.setImageResource(frameId);
    }

    public void hideFramePanel() {
        framePanel.setVisibility(View.GONE);
    }
}
