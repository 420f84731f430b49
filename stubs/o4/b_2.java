package o4;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
