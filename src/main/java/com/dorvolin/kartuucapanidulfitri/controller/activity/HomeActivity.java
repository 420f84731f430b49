/*
 * Serves as the home screen. onCreate prepares a shared interstitial through AdManager, builds
 * HomeViewImpl as the content and toolbar, runs a guarded Mobile Ads setup sequence on d0_2, then
 * calls AdsInitializer. The view reports user actions back through the HomeView.Listener methods,
 * which open the frame browser, the saved-works list after a storage permission check, the store
 * page, or a share chooser. The activity is registered with the view only between onStart and
 * onStop, and the one currentDialog slot holds whichever exit or settings dialog was shown last.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.d0_2;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zackykartuucapanidulfitri.R;

import ads.AdManager;
import ads.AdsInitializer;
import base.BaseActivity;
import base.DialogComponent;
import base.ViewComponent;
import app.dialog.AppSettingsDialog;
import app.dialog.ExitDialog;
import home.HomeView;
import home.HomeViewImpl;
import base.BaseDialog;
import mvc.BaseView;

import q3.i_2;

import app.collections.cn;
import app.collections.cw;
import app.collections.dc0;
import app.collections.do_;
import app.collections.ho;
import app.collections.sk;
import app.collections.u20;
import app.collections.uu0;

import r3.s0_2;

public class HomeActivity extends BaseActivity implements HomeView.Listener, AppSettingsDialog.SettingsListener, ExitDialog.ExitListener {
    public HomeView homeView;
    /**
     * Holds the last dialog shown from here; the permanently-denied path dismisses it before
     * assigning a new one, so a settings dialog replaces whatever was shown before instead of
     * stacking on it.
     */
    public BaseDialog currentDialog;
    public static final int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResources().getString(R.string.admob_interstitial_id);
        // A fresh AdManager is built and published in AdManager.instance on every onCreate,
        // replacing any earlier one; ShareActivity reads that static to show its own interstitial,
        // so it finds none unless this has run. When the new manager has no interstitial it is
        // asked to load one; otherwise the existing one is shown at once.
        AdManager adManager = new AdManager(null);
        AdManager.instance = adManager;
        if(adManager.interstitial == null){
            adManager.load(this);
        }
        else {
            adManager.interstitial.show(this);
        }

        ViewComponent component = getComponents().getViewComponent();
        homeView = new HomeViewImpl(component.context, null);
        setContentView(((BaseView) homeView).root);
        Toolbar toolbar = (Toolbar) ((HomeViewImpl) homeView).findView(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Mobile Ads SDK initialization
        OnInitializationCompleteListener completeListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };
        d0_2 settingManager = d0_2.a();
        // All checks and flag changes happen while holding settingManager.b, so two callers cannot
        // both pass the d check. If d is already true the listener is only queued, if e is true
        // c() is called instead, and only the remaining case runs the setup steps.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                d0_2.a().a.add(completeListener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                // d is set before the try, so even when a step below throws, later calls take the
                // first branch and just queue their listener rather than repeating the sequence.
                settingManager.d = true;
                d0_2.a().a.add(completeListener);
                try {
                    if (dc0.p == null) {
                        // dc0.p is created on first use and reused on every later pass.
                        dc0.p = new dc0();
                    }
                    dc0.p.k(this, null);
                    settingManager.d(this);
                    settingManager.c.a3(new cn(settingManager));
                    settingManager.c.i3(new cw());
                    settingManager.c.b();
                    settingManager.c.k1(null, new o4.b_2<>(null));
                    ho.a(this);
                    do_<Boolean> initFlag = ho.i3;
                    // When the flag read through sk.d.c is false and b() does not end in "0", the
                    // message is logged, g receives a uu0 built from the manager, and an i_2
                    // carrying the listener is posted to u20.b.
                    if (!sk.d.c.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        s0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new uu0(settingManager);
                        u20.b.post(new i_2(settingManager, completeListener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException from any step is logged and swallowed, so the remaining
                    // steps are skipped but onCreate still reaches AdsInitializer.init.
                    s0_2.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        /**Setup Ads*/
        AdsInitializer.init(this);
    }

    @Override
    public void onStart() {
        // Registering here and removing in onStop means view events reach this activity only while
        // it is visible, and each start adds one registration that the matching stop takes back.
        super.onStart();
        ((BaseView) homeView).listeners.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((BaseView) homeView).listeners.remove(this);
    }

    /**
     * Back shows the exit dialog instead of finishing. The dialog is kept in currentDialog.
     */
    @Override
    public void onBackPressed() {
        DialogComponent component = getComponents().getDialogComponent();
        currentDialog = new ExitDialog(component.context, this);
        currentDialog.showDialog(null);
    }

    @Override
    public void openBrowse() {
        Intent intent = new Intent(this, BrowseFrameActivity.class);
        startActivity(intent);
    }

    @Override
    public void requestStoragePermission() {
        // Granting the write permission opens MyWorksActivity; a temporary denial does nothing, so
        // tapping again asks again. Because of onSameThread the listener callbacks run on the
        // thread that called check.
        Dexter.withContext(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent intent = new Intent(HomeActivity.this, MyWorksActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial, where the system no longer prompts, leads to
                        // AppSettingsDialog, whose settings action comes back through
                        // onSettingsClick.
                        if (response.isPermanentlyDenied()) {
                            if(currentDialog != null)
                                currentDialog.dismissDialog();
                            DialogComponent component = getComponents().getDialogComponent();
                            currentDialog = new AppSettingsDialog(component.context, HomeActivity.this);
                            currentDialog.showDialog(null);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing without showing any explanation lets the system permission
                        // prompt appear straight away.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    @Override
    public void onSettingsClick(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI has the form package:<this app's package>, which opens the system settings
        // on this app's details page, where the permission can be turned on by hand.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void openPlayStore() {
        try {
            // The market: link opens the store app directly; if no activity handles it,
            // ActivityNotFoundException triggers the web URL for the same package, and that second
            // call is not guarded.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The text ends with a store link built from this app's package name; the chooser offers
        // any app that accepts plain text.
        String shareBody = "NEW Photo Frames EID Mubarak, Check out this amazing app.\n\n  https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareSubject = "Photo Frames EID Mubarak";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

}
