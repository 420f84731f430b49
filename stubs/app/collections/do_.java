package app.collections;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class do_<T> {
    public final T a;

    public do_(T a) {
        this.a = a;
    }
}
