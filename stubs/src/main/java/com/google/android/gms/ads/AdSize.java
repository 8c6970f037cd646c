/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a usable form here. It keeps
 * only the members that the app calls and shows no ads.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize();
    /** The screen's width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
