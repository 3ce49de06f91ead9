// Stand-in for the ad service's AdRequest: a request that no ad service ever answers.
package com.google.android.gms.ads;

/**
 * A request for one ad, made with {@link Builder}.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
