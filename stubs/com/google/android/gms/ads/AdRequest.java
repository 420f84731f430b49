package com.google.android.gms.ads;

/** Stand-in for part of the Google Mobile Ads SDK, which no registry here serves: no network, no ads. */
public class AdRequest {
    /**
     * Keeps nothing from the builder, unlike the SDK's AdRequest.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
