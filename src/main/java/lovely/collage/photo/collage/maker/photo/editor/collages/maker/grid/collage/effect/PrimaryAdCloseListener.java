/*
 * When an ad using this listener is closed, calls the owning Cadbe1's loadInterstitialAd; other ad
 * events keep AdListener's defaults.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import com.google.android.gms.ads.AdListener;

class PrimaryAdCloseListener extends AdListener {
    final Cadbe1 owner;

    PrimaryAdCloseListener(Cadbe1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.loadInterstitialAd();
    }
}
