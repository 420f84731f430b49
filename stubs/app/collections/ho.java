package app.collections;

import android.content.Context;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class ho {
    public static final do_<Boolean> i3 = new do_<>(false);

    public static void a(Context context) {
    }
}
