package app.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import base.BaseDialog;
import com.zackykartuucapanidulfitri.R;

/**
 * Simple Dialog class for opening app settings.
 * Shows a message and a button to navigate to the app settings.
 */
public class AppSettingsDialog implements BaseDialog {
    /**
     * Application context.
     */
    public Context context;

    /**
     * Single instance of the Android AlertDialog.
     */
    public AlertDialog dialog;

    /**
     * Listener to handle settings click events.
     */
    public SettingsListener listener;

    /**
     * Constructor for initializing the dialog.
     *
     * @param context  Application context.
     * @param listener Listener for settings actions.
     */
    public AppSettingsDialog(Context context, SettingsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismissDialog() {
        // The dialog is null before the first showDialog and after onDestroy, so dismissing then
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Displays the dialog with the message and buttons.
     *
     * @param v Not used.
     */
    @Override
    public void showDialog(View v) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is null because the AlertDialog hosts the view; the lint warning about a null
        // root is suppressed for that reason.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_simple_view, null);

        // Set the dialog title
        ((TextView) view.findViewById(R.id.labelTitle)).setText(context.getString(R.string.label_app_settings));

        // Hide the negative button holder
        view.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        // Set up the positive (Discard) button
        ((TextView) view.findViewById(R.id.btnPositive)).setText(context.getString(R.string.btn_discard));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // Set up the neutral (Settings) button
        ((TextView) view.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.btn_settings));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. The listener may be null, for
                // example after onDestroy.
                dismissDialog();
                if (listener != null) {
                    listener.onSettingsClick();
                }
            }
        });

        // Set the dialog message
        ((TextView) view.findViewById(R.id.labelMessage)).setText(context.getString(R.string.open_app_settings));

        // Build and show the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        // Each call builds a new dialog and replaces this field. Only the latest dialog is reached
        // by dismissDialog and onDestroy.
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing context leaves the instance unusable: showDialog needs context after this.
        dialog = null;
        context = null;
        listener = null;
    }

    /**
     * Interface to handle settings button click events.
     */
    public interface SettingsListener {
        void onSettingsClick();
    }
}
