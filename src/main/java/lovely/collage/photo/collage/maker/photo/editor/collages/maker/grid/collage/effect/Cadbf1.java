/*
 * Shows a screen with an optional banner ad and an interstitial ad that is requested as soon as
 * the screen is created. When online, the banner is made visible and sent a request; offline,
 * adView stays null. selectImage opens Cadbl1, finishes this screen, and then shows the
 * interstitial if it is ready or asks for one if it is not.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Cadbf1 extends Activity {
    InterstitialAd interstitialAd;
    AdView adView;
    public static String pageKey = "l";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmlabc33);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new SecondaryAdCloseListener(this));
        loadInterstitialAd();
        try {
            if (AppConfig.isOnline(getApplicationContext())) {
                // adView is assigned only when online, so the pause, resume and destroy handlers
                // check it for null.
                adView = (AdView) findViewById(R.id.mainLayout1);
                adView.setVisibility(View.VISIBLE);
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        // All emulators
                        .tagForChildDirectedTreatment(true)
                        .build();
                adView.loadAd(request);
            }
        } catch (Exception e) {
        }
    }
    public void selectImage(View view) {
        // Because finish is called here, pressing back from Cadbl1 does not return to this screen.
        startActivity(new Intent().setClass(this, Cadbl1.class));
        finish();
        showInterstitialAd();
    }
    @Override
    public void onPause() {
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
    private void showInterstitialAd() {
        // Shows the ad only once it has loaded; otherwise it starts a load that a later call can
        // use.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
        else{
            loadInterstitialAd();
        }
    }
    final void loadInterstitialAd() {
        // Skips the request when an ad is already loaded.
        if (!interstitialAd.isLoaded()) {
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }
}
