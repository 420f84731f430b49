package app.collections;

import android.content.Context;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class dc0 {
    public static dc0 p;

    public void k(Context context, Object options) {
    }

    public void a3(cn listener) {
    }

    public void i3(cw listener) {
    }

    public void b() {
    }

    public void k1(Object id, o4.b_2<?> wrapper) {
    }
}
