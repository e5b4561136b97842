/*
 * When an ad using this listener is closed, calls the owning Cadbf1's loadInterstitialAd; other ad
 * events keep AdListener's defaults.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import com.google.android.gms.ads.AdListener;

class SecondaryAdCloseListener extends AdListener {
    final Cadbf1 owner;

    SecondaryAdCloseListener(Cadbf1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.loadInterstitialAd();
    }
}
