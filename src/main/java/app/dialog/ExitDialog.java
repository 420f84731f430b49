/*
 * Confirms leaving the home screen with three choices. No closes the dialog, Yes closes it and
 * finishes the hosting HomeActivity, and Rate opens the app's store page through that activity.
 * showDialog builds the view from the shared simple dialog layout, shows it full-width and loads a
 * banner ad. onDestroy closes the dialog and clears the context and listener. The listener is
 * expected to be the HomeActivity itself, because both action buttons cast it.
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
import com.dorvolin.kartuucapanidulfitri.controller.activity.HomeActivity;
import com.zackykartuucapanidulfitri.R;

public class ExitDialog implements BaseDialog {

    /**
     * Set by the constructor and cleared by onDestroy. dialog holds the instance from the last
     * showDialog call.
     */
    public Context context;
    public AlertDialog dialog;
    public ExitListener listener;

    public ExitDialog(Context context, ExitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The negative button holder is left visible here, so all three buttons of the layout show.
     */
    @SuppressLint("InflateParams")
    @Override
    public void showDialog(View v) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(context.getString(R.string.exit_dialog_title));

        ((TextView) view.findViewById(R.id.btnPositive)).setText(context.getString(R.string.no));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.yes));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // ExitListener declares nothing, so the listener is cast to HomeActivity to finish
                // it. A listener of another type throws ClassCastException.
                if (listener != null) {
                    ((HomeActivity) listener).finish();
                }
            }
        });

        ((TextView) view.findViewById(R.id.btnNegative)).setText(context.getString(R.string.rateapp));
        // This button does not call dismissDialog, so the exit dialog remains showing after the
        // click.
        view.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage();
            }

            // Opens this app's page in the store app, or on the web when no store app is there:
            // HomeActivity's Rate does that, and the listener must be a HomeActivity.
            private void openStorePage() {
                ((HomeActivity) listener).openPlayStore();
            }
        });

        ((TextView) view.findViewById(R.id.labelMessage)).setText(context.getString(R.string.exit_dialog_message));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        // The copied attributes keep the window's other settings. Only size and gravity change,
        // which stretches the dialog across the screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        AdView adViewdialog = (AdView) view.findViewById(R.id.adViewexit);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adViewdialog.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // After this, context is null, so showDialog must not run again.
        dialog = null;
        context = null;
        listener = null;
    }


    public interface ExitListener {
    }
}
