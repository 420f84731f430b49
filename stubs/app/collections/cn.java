package app.collections;

import com.google.android.gms.internal.ads.d0_2;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class cn {
    public final d0_2 a;

    public cn(d0_2 a) {
        this.a = a;
    }
}
