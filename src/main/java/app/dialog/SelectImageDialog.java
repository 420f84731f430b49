/*
 * Lets the user pick the image source for FrameEditingActivity. The camera button asks for camera
 * and storage permissions, the gallery button asks for storage permission, and the discard button
 * only closes the dialog. Each permission request goes through Dexter, and its result is handled
 * by a CameraPermissionListener or GalleryPermissionListener built on the activity. showDialog
 * builds and shows the view full-width with a banner ad, dismissDialog closes it, and onDestroy
 * also clears the context and listener. The listener is expected to be the FrameEditingActivity
 * itself, because both source buttons cast it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import base.BaseDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.dorvolin.kartuucapanidulfitri.controller.activity.FrameEditingActivity;
import com.zackykartuucapanidulfitri.R;
import permission.CameraPermissionListener;
import permission.GalleryPermissionListener;

/**
 * Simple Dialog class for selecting a photo.
 * Displays a message dialog with a header and message text view with two buttons for Camera and Gallery.
 */
public class SelectImageDialog implements BaseDialog {

    /**
     * Application context.
     */
    public Context context;

    /**
     * Single instance of dialog or null.
     */
    public AlertDialog dialog;

    /**
     * Single instance of simple action listener interface or null.
     */
    public SelectImageListener listener;

    /**
     * Constructor.
     */
    public SelectImageDialog(Context context, SelectImageListener listener) {
        // The listener serves as the activity handed to Dexter and to the permission listeners. It
        // is never called through SelectImageListener, which declares no methods.
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismissDialog() {
        // Does nothing if showDialog has not run yet or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialog(View v) {
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(context.getString(R.string.label_select_image));

        // The negative button gets the positive style and the positive button the negative style
        ((TextView) view.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.bg_dialog_positive_btn);
        ((TextView) view.findViewById(R.id.btnNegative)).setTextColor(context.getResources().getColor(R.color.color_btn_positive_text));
        ((TextView) view.findViewById(R.id.btnNegative)).setText(context.getString(R.string.btn_camera));
        view.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the dialog is gone before the permission check starts. With
                // a null listener the click does nothing more.
                dismissDialog();
                if (listener != null) {
                    FrameEditingActivity activity = (FrameEditingActivity) listener;
                    // Both permissions are requested together, and CameraPermissionListener
                    // receives the combined report. onSameThread makes Dexter call that listener
                    // on the thread that called check, which here is the UI thread running
                    // onClick.
                    Dexter.withContext(activity)
                            .withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(new CameraPermissionListener(activity)).onSameThread().check();
                }
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.btn_gallery));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    FrameEditingActivity activity = (FrameEditingActivity) listener;
                    // Only storage is requested here, through the single-permission form, so
                    // GalleryPermissionListener handles one permission's result. A listener other
                    // than a FrameEditingActivity throws ClassCastException at the cast above.
                    Dexter.withContext(activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(new GalleryPermissionListener(activity)).onSameThread().check();
                }
            }
        });

        ((TextView) view.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.bg_dialog_negative_btn);
        ((TextView) view.findViewById(R.id.btnPositive)).setTextColor(context.getResources().getColor(R.color.color_btn_negative_text));
        ((TextView) view.findViewById(R.id.btnPositive)).setText(context.getString(R.string.btn_discard));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.labelMessage)).setText(context.getString(R.string.label_select_image_message));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        // Applied after show. It copies the current attributes and changes only width, height and
        // gravity, so the dialog spans the screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        // Needs an AdView with id adViewexit in the inflated layout. The ad request starts once
        // the dialog is on screen.
        AdView adViewdialog = (AdView) view.findViewById(R.id.adViewexit);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adViewdialog.loadAd(adRequest);

    }


    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // After this, context is null, so showDialog must not be called on this instance again.
        dialog = null;
        context = null;
        listener = null;
    }

    /**
     * This interface handles Camera/Gallery click listener.
     */
    public interface SelectImageListener {
    }
}
