/*
 * Displays one saved image and lets the user send it to a chosen app or delete it. The image path
 * and whether the screen came from My Works are read from the launching Intent on first creation
 * and from the saved Bundle after recreation, under the same keys onSaveInstanceState writes.
 * onCreate also tries to show the interstitial held by the static AdManager.instance. onStart
 * loads the image and sets up the delete button, and a delete request opens a DeleteImageDialog
 * kept in currentDialog.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.zackykartuucapanidulfitri.R;

import ads.AdManager;
import ads.AdsInitializer;
import base.BaseActivity;
import base.DialogComponent;
import base.ViewComponent;
import app.dialog.DeleteImageDialog;
import base.BaseDialog;
import mvc.BaseView;
import share.DeleteClickListener;
import share.ShareView;
import share.ShareViewImpl;
import util.IntentUtils;

import java.io.File;

public class ShareActivity extends BaseActivity implements ShareView.Listener, DeleteImageDialog.DeleteListener {
    public ShareView shareView;
    public BaseDialog currentDialog;
    public String imagePath;
    public boolean fromMyWorks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null Bundle means a fresh launch, so the Intent is the source; after recreation the
        // saved state wins, which also carries any path changed by onDeleteClick.
        if(savedInstanceState == null) {
            imagePath = getIntent().getStringExtra("_image_location_");
            fromMyWorks = getIntent().getBooleanExtra("_from_my_works_", false);
        } else {
            imagePath = savedInstanceState.getString("_image_location_");
            fromMyWorks = savedInstanceState.getBoolean("_from_my_works_", false);
        }

        ViewComponent component = getComponents().getViewComponent();
        shareView = new ShareViewImpl(component.context, null);
        setContentView(((BaseView) shareView).root);

        // When AdManager.instance was never set, the thrown exception and any other failure here
        // land in the empty catch, so no ad is shown and creation goes on to AdsInitializer.
        try {
            AdManager adManager = AdManager.instance;
            if(adManager == null) {
                throw new Exception("Please build the instance using builder.");
            }
            if(adManager.interstitial == null){
                adManager.load(this);
            }

            // The interstitial is read again after the load call and shown only if non-null, which
            // covers the case where it is still missing when load returns.
            InterstitialAd interstitial = adManager.interstitial;

            if(interstitial != null)
                interstitial.show(this);
        }
        catch (Exception e){
        }

        /**Setup Ads*/
        AdsInitializer.init(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ShareViewImpl viewImpl = (ShareViewImpl) shareView;
        // Loading here reapplies the image each time the screen becomes visible. With fromMyWorks
        // false the delete button and its spacer are hidden and its click listener is cleared, so
        // only images opened from My Works can be deleted.
        Picasso.get().load(new File(imagePath)).into(viewImpl.imageView, null);
        viewImpl.findView(R.id.btnDelete).setOnClickListener(fromMyWorks ? new DeleteClickListener(viewImpl, imagePath) : null);
        viewImpl.findView(R.id.btnDelete).setVisibility(fromMyWorks ? View.VISIBLE : View.GONE);
        viewImpl.findView(R.id.spacing).setVisibility(fromMyWorks ? View.VISIBLE : View.GONE);
        ((BaseView) shareView).listeners.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((BaseView) shareView).listeners.remove(this);
    }

    @Override
    public void shareToApp(final String packageName) {
        File image = new File(imagePath);
        // The authority is this package name plus .provider; it must equal the authority of the
        // FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", image);
        Intent newShareIntent = new Intent(Intent.ACTION_SEND);
        newShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newShareIntent.setType(getResources().getString(R.string.image_type));
        newShareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        String pkgName = packageName;
        // If the full Facebook app was requested but cannot take this intent, the Facebook Lite
        // package name from resources is tried instead.
        if ((packageName.equalsIgnoreCase("com.facebook.katana")) && (!IntentUtils.isPackageAvailable(this, newShareIntent, pkgName))) {
            pkgName = getResources().getString(R.string.pkg_fb_lite);
        }
        // An empty name goes straight to the chooser. An available package gets the intent
        // directly and the method returns; otherwise a toast says the app is missing, except when
        // the request was "all", and the chooser below opens either way.
        if (pkgName.length() > 0) {
            if (IntentUtils.isPackageAvailable(this, newShareIntent, pkgName)) {
                newShareIntent.setPackage(pkgName);
                startActivity(newShareIntent);
                return;
            } else if (!packageName.equalsIgnoreCase("all")) {
                Toast.makeText(this, getResources().getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
            }
        }

        startActivity(Intent.createChooser(newShareIntent, getResources().getString(R.string.share_image_title)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any open dialog gets its onDestroy call so it is torn down along with the activity.
        if(currentDialog != null) {
            currentDialog.onDestroy();
        }
    }

    @Override
    public void onDeleteClick(String path) {
        // The path is stored first so onSaveInstanceState keeps it, and any open dialog is
        // dismissed before the delete confirmation replaces it.
        this.imagePath = path;
        if(currentDialog != null)
            currentDialog.dismissDialog();
        DialogComponent component = getComponents().getDialogComponent();
        currentDialog = new DeleteImageDialog(component.context, this);
        currentDialog.showDialog(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are written under the keys onCreate reads back, before super saves the view
        // state.
        outState.putString("_image_location_", imagePath);
        outState.putBoolean("_from_my_works_", fromMyWorks);
        super.onSaveInstanceState(outState);
    }

}
