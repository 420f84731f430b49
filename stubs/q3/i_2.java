package q3;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.d0_2;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class i_2 implements Runnable {
    public final d0_2 a;
    public final OnInitializationCompleteListener b;

    public i_2(d0_2 a, OnInitializationCompleteListener b) {
        this.a = a;
        this.b = b;
    }

    /** Hands the initialization status to the listener. */
    @Override
    public void run() {
        b.onInitializationComplete(a.g);
    }
}
