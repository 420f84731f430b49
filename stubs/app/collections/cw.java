package app.collections;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class cw {
}
