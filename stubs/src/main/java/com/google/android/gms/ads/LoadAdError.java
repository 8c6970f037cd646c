/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a usable form here. It keeps
 * only the members that the app calls and shows no ads.
 */
package com.google.android.gms.ads;

public class LoadAdError {}
