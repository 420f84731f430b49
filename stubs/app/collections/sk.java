package app.collections;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class sk {
    public static final sk d = new sk();
    public final sk c = this;

    /** Reads a flag. */
    public <T> T a(do_<T> flag) {
        return flag.a;
    }
}
