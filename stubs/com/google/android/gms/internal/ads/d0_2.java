package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import app.collections.dc0;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class d0_2 {
    private static d0_2 instance;
    /** The initialization listeners. */
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    /** The lock every check runs under. */
    public final Object b = new Object();
    public dc0 c;
    /** Initialization started. */
    public boolean d;
    /** Initialization done. */
    public boolean e;
    /** The initialization status. */
    public InitializationStatus g;

    public static synchronized d0_2 a() {
        if (instance == null) {
            instance = new d0_2();
        }
        return instance;
    }

    /** The SDK's version. */
    public String b() {
        return "stand-in";
    }

    /** Hands the status to the listeners. */
    public void c() {
        for (OnInitializationCompleteListener listener : a) listener.onInitializationComplete(g);
    }

    public void d(Context context) {
        c = dc0.p;
    }
}
