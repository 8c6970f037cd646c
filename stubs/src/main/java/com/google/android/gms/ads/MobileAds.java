/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a usable form here. It keeps
 * only the members that the app calls and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    /** Calls the listener on the main thread after this call returns, as the real SDK does. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
