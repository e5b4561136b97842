/*
 * Start screen: it records the screen size and package name in static fields, preloads an
 * interstitial ad, shows a remote web page when online, and routes taps on four image buttons.
 * Start and creations open their screens only once storage permission is held, then show the ad if
 * ready or request one. A denied permission brings up a full-screen dialog that exits or asks
 * again. Back opens ListAds when online and an exit dialog otherwise.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity implements View.OnClickListener {

	/**
	 * Both default to 500 until onCreate measures the display; being static, the values are shared
	 * with any screen that reads them.
	 */
	public static int screenWidth = 500;
	public static int screenHeight = 500;
	/**
	 * Set in onCreate and read later by the rate dialog's store link.
	 */
	public static String packageName;
	private ImageView startButton;
	private ImageView creationsButton;
	private ImageView rateButton;
	private ImageView shareButton;
	private InterstitialAd interstitialAd;
	private WebView webView;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmlabc4);

		packageName = getApplicationContext().getPackageName();
		Display display = getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		screenWidth = point.x;
		screenHeight = point.y;
		interstitialAd = new InterstitialAd(HomeActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// The close callback is empty, so no new ad is requested when a shown ad is dismissed; the
		// next showInterstitial call requests one instead.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}
		});
		loadInterstitial();
		initViews();
		// Any exception while setting up the web view is swallowed, leaving the buttons usable.
		try {
			webView = (WebView) findViewById(R.id.webView);
			if (AppConfig.isOnline(getApplicationContext())) {
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				// The address is the decoded AppConfig.homeUrl followed by the package name and
				// ".html".
				webView.loadUrl(AppUtils.decodeUrl(AppConfig.homeUrl) + getPackageName() + ".html");
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setVisibility(View.VISIBLE);
			} else {
				webView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Binds all four buttons to this activity, whose onClick tells them apart by view id.
	 */
	private void initViews() {
		startButton = (ImageView) findViewById(R.id.img_start);
		creationsButton = (ImageView) findViewById(R.id.img_creations);
		rateButton = (ImageView) findViewById(R.id.img_rateus);
		shareButton = (ImageView) findViewById(R.id.img_shareapp);
		startButton.setOnClickListener(HomeActivity.this);
		creationsButton.setOnClickListener(HomeActivity.this);
		rateButton.setOnClickListener(HomeActivity.this);
		shareButton.setOnClickListener(HomeActivity.this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_start) {
			// checkStoragePermission returns false when it has just started a request, so the user
			// has to tap again after granting.
			if (checkStoragePermission()) {
				startActivity(new Intent(HomeActivity.this, Cadbf1.class));
				overridePendingTransition(R.anim.anim_down, R.anim.anim_downout);
				// Called after startActivity; if no ad is loaded yet, this only starts loading one
				// for a later tap.
				showInterstitial();
			}
		} else if (v.getId() == R.id.img_creations) {
			if (checkStoragePermission()) {
				startActivity(new Intent(HomeActivity.this, MyCreationsActivity.class));
				overridePendingTransition(R.anim.anim_down, R.anim.anim_downout);
				showInterstitial();
			}
		} else if (v.getId() == R.id.img_rateus) {
			AlertDialog.Builder alert = new AlertDialog.Builder(HomeActivity.this);
			alert.setTitle("Rate Apps");
			alert.setMessage("Are you sure want to go on Play Store ?");
			alert.setCancelable(true);
			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					// Opens the store listing through the market scheme, then closes this screen.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
					finish();
				}
			});

			alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			alert.create().show();
		} else if (v.getId() == R.id.img_shareapp) {
			try {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "-" + AppConfig.appTitle + "\n" + "Now Android App on Google Play Store\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
				startActivity(Intent.createChooser(sendIntent, "Share app using"));
				overridePendingTransition(R.anim.anim_down, R.anim.anim_downout);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows the preloaded ad if it is ready, otherwise starts a new load; it never waits for
	 * loading to finish.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Close exits the activity; Allow asks for storage permission again on API 23 and newer.
	 */
	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(HomeActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.xmlabc24);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touches outside do not close it, so the user has to pick one of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		Button closeButton = (Button) dialog.findViewById(R.id.Permission_btn_donse);
		Button allowButton = (Button) dialog.findViewById(R.id.Permission_for_letspalys);

		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		allowButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
					// Uses the same request code 1 as checkStoragePermission, so the answer
					// returns through onRequestPermissionsResult as well.
					requestPermissions(permissions, 1);
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An interrupted request delivers empty results
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			// Only the first result is read, which matches each request here asking for a single
			// permission; every denial shows this dialog again until the user closes it.
			showPermissionDialog();
		}
	}

	/**
	 * Below API 23 the permission is granted at install, so this returns true; on newer versions a
	 * missing grant starts a request and returns false at once, before the user answers.
	 */
	@SuppressLint("NewApi")
	public boolean checkStoragePermission() {
		boolean granted = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				granted = false;
				String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
				ActivityCompat.requestPermissions(this, permissions, 1);
			}
		}
		return granted;
	}

	/**
	 * Skips the request when an ad is already loaded, so repeated calls do not replace a ready ad;
	 * requests are tagged for child-directed treatment.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest interstitialRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(interstitialRequest);
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		// Online, Back opens ListAds and closes this screen; offline it asks for confirmation
		// before exiting.
		if (AppConfig.isOnline(getApplicationContext())) {
			Intent i = new Intent(HomeActivity.this, ListAds.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		} else {
			showExitDialog();
		}
	}

	/**
	 * A full-screen transparent dialog with a drop-in animation; Yes dismisses it and finishes the
	 * activity, No only dismisses it.
	 */
	public void showExitDialog() {
		final Dialog dialogs = new Dialog(HomeActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogs.setContentView(R.layout.xmlabc25);
		dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogs.setCanceledOnTouchOutside(false);
		Button yesbutton = (Button) dialogs.findViewById(R.id.btn_yes);
		Button nobutton = (Button) dialogs.findViewById(R.id.btn_no);
		TextView textviews = (TextView) dialogs.findViewById(R.id.Permission_Second_textviewws);
		textviews.setText("Are you sure you want to Exit ?");
		RelativeLayout dialogLayout = (RelativeLayout) dialogs.findViewById(R.id.lin_dialog_anim);
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_down);
		dialogLayout.startAnimation(anim);
		yesbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogs.dismiss();
				finish();
			}
		});
		nobutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogs.dismiss();
			}
		});
		dialogs.show();

	}
}
