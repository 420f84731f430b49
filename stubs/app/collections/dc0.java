package app.collections;

import android.content.Context;
import android.os.RemoteException;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class dc0 {
    public static dc0 p;

    public void k(Context context, Object options) {
    }

    public void a3(cn listener) throws RemoteException {
    }

    public void i3(cw listener) throws RemoteException {
    }

    public void b() throws RemoteException {
    }

    public void k1(Object id, o4.b_2<?> wrapper) throws RemoteException {
    }
}
