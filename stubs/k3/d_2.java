package k3;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
