/*
 * When an ad using this listener is closed, calls the owning Cadbh1's loadInterstitial; other ad
 * events keep AdListener's defaults.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import com.google.android.gms.ads.AdListener;

class TextAdCloseListener extends AdListener {
    final Cadbh1 owner;

    TextAdCloseListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.loadInterstitial();
    }
}
