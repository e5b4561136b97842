// Stand-in for the ad service's AdListener (the ad library is not served): the callback a caller
// overrides; nothing ever calls it because the stand-ins never load an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed here; the real AdListener has other callbacks too.
     */
    public void onAdClosed() {
    }
}
