/*
 * Inflates the share layout and ties each share button to a package name that is reported to
 * listeners.
 */
package share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zackykartuucapanidulfitri.R;

import mvc.BaseView;

/**
 * Share screen: the card, a button per share target and the delete button.
 */
public class ShareViewImpl extends BaseView<ShareView.Listener> implements ShareView {
    public final ImageView imageView;
    public final View btnDelete;
    public final View spacing;

    public ShareViewImpl(Context context, ViewGroup parent) {
        super(context, parent, R.layout.activity_share);
        imageView = (ImageView) findView(R.id.imageView);
        btnDelete = findView(R.id.btnDelete);
        spacing = findView(R.id.spacing);
        shareOn(R.id.btnFacebook, "com.facebook.katana");
        shareOn(R.id.btnWhatsapp, "com.whatsapp");
        // The "all" key is passed on like a package name, and what it means is up to the
        // listeners.
        shareOn(R.id.btnAll, "all");
    }

    /**
     * The listener set is read when the button is tapped, not when the handler is registered.
     */
    private void shareOn(int buttonId, String packageName) {
        findView(buttonId).setOnClickListener(v -> {
            for (Listener listener : listeners) listener.shareToApp(packageName);
        });
    }
}
