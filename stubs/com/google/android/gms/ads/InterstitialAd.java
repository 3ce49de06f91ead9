// Stand-in for the ad service's InterstitialAd: no ad ever loads, so isLoaded() is always false.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad. It never loads here, so its listener gets no event and show() shows nothing.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
