/*
 * Asks the user to confirm deleting an image and, on confirmation, deletes the file at the hosting
 * ShareActivity's imagePath and finishes that activity. showDialog inflates the shared simple
 * dialog layout, fills in the title, the message and two buttons, shows the dialog full-width and
 * loads a banner ad into it. dismissDialog and onDestroy close it, and onDestroy also drops the
 * context and listener. The listener is expected to be the ShareActivity itself, because the click
 * handler casts it to reach the path and finish().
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
import android.widget.Toast;

import base.BaseDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvolin.kartuucapanidulfitri.controller.activity.ShareActivity;
import com.zackykartuucapanidulfitri.R;

import java.io.File;

/**
 * DialogDelete dialog for delete image.
 */
public class DeleteImageDialog implements BaseDialog {

    /**
     * Single instance of the current activity.
     */
    public Context context;

    /**
     * Single instance of the current dialog.
     */
    public AlertDialog dialog;

    /**
     * Single instance of the DeleteListener interface.
     */
    public DeleteListener listener;

    /**
     * Nothing is shown until showDialog is called.
     */
    public DeleteImageDialog(Context context, DeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Dismiss the dialog.
     */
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
        @SuppressLint("InflateParams") View  view = inflater.inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(context.getString(R.string.label_delete));

        // INVISIBLE rather than GONE hides the holder but keeps its space in the layout.
        view.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) view.findViewById(R.id.btnPositive)).setText(context.getString(R.string.btn_discard));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.btn_delete));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    // DeleteListener declares no methods, so the listener is cast to ShareActivity
                    // to reach imagePath and finish(). A listener of any other type throws
                    // ClassCastException here. With a null listener the click only closes the
                    // dialog.
                    ShareActivity sa = (ShareActivity) listener;
                    try {
                        if (new File(sa.imagePath).delete())
                            Toast.makeText(sa, sa.getResources().getString(R.string.toast_image_deleted), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    } finally {
                        // The toast shows only when the file was deleted; the activity finishes
                        // either way.
                        sa.finish();
                    }
                }
            }
        });


        ((TextView) view.findViewById(R.id.labelMessage)).setText(context.getString(R.string.delete_image_confirm ));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        // Copies the shown window's attributes and changes only width, height and gravity, so the
        // dialog spans the screen width and is only as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        // The inflated layout must contain an AdView with id adViewexit. The ad request starts
        // after the dialog is already visible.
        AdView adViewdialog = (AdView) view.findViewById(R.id.adViewexit);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adViewdialog.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // After this, context is null, so showDialog must not be called again on this instance.
        dialog = null;
        context = null;
        listener = null;
    }


    /**
     * Interface for delete dialog callbacks.
     */
    public interface DeleteListener {};
}
