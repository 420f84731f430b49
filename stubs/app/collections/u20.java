package app.collections;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class u20 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
