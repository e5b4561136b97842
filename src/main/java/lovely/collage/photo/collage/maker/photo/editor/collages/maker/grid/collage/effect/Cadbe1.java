/*
 * Lets the user pick an effect for one image and returns the saved result to the caller. onCreate
 * sets up an interstitial ad and, when online, a banner ad. It then loads the image named by the
 * "inputpath" extra, gives it to the effects view and fills the effect strip with 100 by 100
 * previews. Choosing an item in the strip runs an effect task on the matching EffectData item and
 * marks that an effect was applied. The click handler then either saves the effects view result or
 * just closes. onSavePathReady sends the saved path back in the "savepath" extra.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectData;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.callback.EffectCallback;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.util.ImageUtils;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.util.SaveImageTask;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter.FilterThumbnailLoader;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter.SelectionListener;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter.Cadce1;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter.Cadci1;

public class Cadbe1 extends Activity implements EffectCallback,SelectionListener {

    FilterThumbnailLoader effectFilter;
    AdView adView;
    InterstitialAd interstitialAd;
    private Cadci1 effectLineView;
    Cadce1 effectsView;
    private Bitmap sourceBitmap;
    /**
     * Set on the first selection and never cleared; it decides whether a click saves or just
     * finishes.
     */
    private boolean effectApplied;
    /**
     * Display width and height in pixels, used both to load the bitmap and to size the full-screen
     * effect loader.
     */
    private Point screenSize;
    private String inputPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xmlabc1);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new PrimaryAdCloseListener(this));
        loadInterstitialAd();
        try {
            if (AppConfig.isOnline(getApplicationContext())) {
                // adView is assigned only when online and stays null otherwise, which is why the
                // lifecycle methods check it.
                adView = (AdView) findViewById(R.id.mainLayout1);
                adView.setVisibility(View.VISIBLE);
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .tagForChildDirectedTreatment(true)
                        .build();
                adView.loadAd(request);
            }
        } catch (Exception e) {
        }
        screenSize = getScreenSize();
        effectLineView = (Cadci1) findViewById(R.id.effect_line_views);
        effectLineView.setSelectionListener(this);
        effectsView = (Cadce1) findViewById(R.id.view_of_effects);

        inputPath = getIntent().getStringExtra("inputpath");
        // sourceBitmap must be set before loadEffects runs, since loadEffects builds its loaders
        // and thumbnail from it.
        sourceBitmap = ImageUtils.loadBitmap(this, screenSize.x, screenSize.y, true, null, inputPath);
        effectsView.setBitmap(sourceBitmap);
        loadEffects();
    }

    private Point getScreenSize() {

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    private void loadEffects() {

        effectFilter = new FilterThumbnailLoader(getApplicationContext(), 0, screenSize.x, screenSize.y, sourceBitmap);

        // extractThumbnail centre-crops and scales to exactly 100 by 100, so a 1080 by 1920 source
        // becomes a square preview of its middle. This one bitmap feeds both the preview loader
        // and the strip.
        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100);
        // logoBitmap stays null when it is passed below.
        Bitmap logoBitmap = null;

        // effectNames stays empty when it is passed below.
        ArrayList<String> effectNames = new ArrayList<>();


        effectLineView.initEffects(getApplicationContext(), new FilterThumbnailLoader(getApplicationContext(),
                        0, 100, 100, thumbBitmap), thumbBitmap, logoBitmap, effectNames, screenSize,
                EffectData.items);
    }

    @Override
    public void onSelected(int index) {

        effectApplied = true;
        // index must lie within EffectData.items, the same array given to the strip in
        // loadEffects; an index outside it throws ArrayIndexOutOfBoundsException.
        EffectItem effectItem = EffectData.items[index];
        new EffectLoadTask(this).execute(effectItem);
    }

    public void onClick(View v) {

        // With no effect chosen, the activity finishes without calling setResult, so the caller
        // gets RESULT_CANCELED and no savepath.
        if (effectApplied) {
            new SaveImageTask(this, effectsView.getResult()).execute();
        } else {
            finish();
        }
    }
    @Override
    public void onSavePathReady(String path) {

        // The caller reads the saved file path from the "savepath" extra along with RESULT_OK.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("savepath", path);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, resumed after super.onResume and destroyed
        // before super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Requests a new interstitial only when none is loaded, so repeated calls never replace an ad
     * that is ready.
     */
    final void loadInterstitialAd() {
        if (!interstitialAd.isLoaded()) {
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }
}
