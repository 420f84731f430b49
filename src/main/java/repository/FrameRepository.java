/*
 * Builds the list of frames from the frames array resource, one Frame per entry, in array order.
 */
package repository;

import android.content.Context;
import android.content.res.TypedArray;

import com.zackykartuucapanidulfitri.R;

import java.util.ArrayList;
import java.util.List;

import model.Frame;

/**
 * The app's frames, read from the frames array resource.
 */
public class FrameRepository {
    public static FrameRepository instance;
    public final Context context;

    public FrameRepository(Context context) {
        // Holding the application context keeps this object from keeping a screen alive, which
        // matters because instance is static.
        this.context = context.getApplicationContext();
    }

    public List<Frame> getFrames() {
        TypedArray array = context.getResources().obtainTypedArray(R.array.frames);
        List<Frame> frames = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An entry that is not a resource reference gives an id of 0.
            frames.add(new Frame(array.getResourceId(i, 0)));
        }
        // The typed array must be recycled after use, and each call builds a fresh list.
        array.recycle();
        return frames;
    }
}
