/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a usable form here. It keeps
 * only the members that the app calls and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view that keeps its ad unit id and takes its ad size. It loads and draws no ad, but,
 * like the real view, refuses a load before both the unit id and the size are set.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("Set the ad unit id and the ad size before loadAd.");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.widthDp == AdSize.FULL_WIDTH
                ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(Math.round(adSize.heightDp * density), heightMeasureSpec));
    }
}
