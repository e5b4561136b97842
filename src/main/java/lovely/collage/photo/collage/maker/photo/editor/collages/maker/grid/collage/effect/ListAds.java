/*
 * Shows a remote web page when online, plus two buttons that both return to HomeActivity. Both
 * buttons build the same intent, clearing the task so HomeActivity starts fresh, and then finish
 * this screen.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;

public class ListAds extends Activity {

	private WebView webView;
	private int screenWidth;
	ImageView backButton;
	ImageView cancelButton;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listads);
		
		cancelButton = (ImageView) findViewById(R.id.cancle);
		backButton = (ImageView) findViewById(R.id.returnimgs);
		
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("InlinedApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ListAds.this, HomeActivity.class);
				// setFlags replaces every flag and addFlags then adds to them, so
				// REORDER_TO_FRONT, NEW_TASK and CLEAR_TASK all end up set.
				i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// CLEAR_TASK takes effect only with NEW_TASK.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
			}
		});
		backButton.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("InlinedApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ListAds.this, HomeActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
			}
		});
		// Errors during web view setup are caught and swallowed, so the buttons still work.
		try {
			webView = (WebView) findViewById(R.id.webView);
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			if (AppConfig.isOnline(getApplicationContext())) {
				webView.setLayoutParams(webView.getLayoutParams());
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				// The address is the decoded AppConfig.listUrl followed by the package name and
				// ".html"; offline the view is taken out of the layout with GONE.
				webView.loadUrl(AppUtils.decodeUrl(AppConfig.listUrl) + getPackageName() + ".html");
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setVisibility(View.VISIBLE);
			} else {
				webView.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
	}
}
