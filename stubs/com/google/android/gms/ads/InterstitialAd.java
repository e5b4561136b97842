// Stand-in for the ad service's InterstitialAd (the ad library is not served): it never loads an
// ad, so isLoaded() stays false and show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // The real one returns true once loadAd succeeds; here no listener callback ever fires
        // either.
        return false;
    }

    public void show() {
    }
}
