/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a usable form here. It keeps
 * only the members that the app calls and shows no ads.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** Width of a banner that spans the screen. */
    static final int FULL_WIDTH = -1;

    /** 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The screen's width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
