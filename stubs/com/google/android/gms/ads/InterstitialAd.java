// Stand-in for the ad service's InterstitialAd: no ad ever loads, so isLoaded() is always false.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad. It never loads here, so its listener gets no event and show() shows nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
