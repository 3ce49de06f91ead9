// Stand-in for the ad service's AdListener: no ad service can be had here, so no event is ever sent.
package com.google.android.gms.ads;

/**
 * Receives the events of an ad. Every event does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
