package app.collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.internal.ads.d0_2;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class uu0 implements InitializationStatus {
    public final d0_2 a;

    public uu0(d0_2 a) {
        this.a = a;
    }
}
