/*
 * Lets the user choose a directory and returns the path to the caller as an activity result.
 * DirectoryAdapter fills the list layout and reports the choice through onPathSelected, which
 * sends RESULT_OK with the path in the "path" extra; Back sends RESULT_CANCELED. A banner ad loads
 * when online or is collapsed to zero height otherwise.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PathPickerActivity extends Activity implements PathSelectionListener {

	private LinearLayout listLayout;
	/**
	 * Static, so every instance shares it and other classes can read it; onCreate resets it to 0
	 * each time the screen opens.
	 */
	public static int selectedIndex = 0;
	private DirectoryAdapter adapter;
	private AdView adView;

	@Override
	public void onBackPressed() {
		// setResult has to come before finish for the caller to receive the cancellation.
		setResult(Activity.RESULT_CANCELED);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onPathSelected(String path) {
		Intent intent = new Intent();
		intent.putExtra("path", path);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.xmlabc14);
		try
		{
			if(AppConfig.isOnline(getApplicationContext())) {
				adView=(AdView)findViewById(R.id.mainLayout1);
				adView.setVisibility(View.VISIBLE);
				// The emulator is registered as a test device, so ads shown there are test ads.
				AdRequest adRequest= new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).tagForChildDirectedTreatment(true).build();	
				adView.loadAd(adRequest);
				
				} else {
				adView=(AdView)findViewById(R.id.mainLayout1);
				adView.getLayoutParams().height = 0;
						
			}
			}catch(Exception e){}

		listLayout = (LinearLayout) findViewById(R.id.Main_lis_layouts);
		adapter = new DirectoryAdapter(PathPickerActivity.this, listLayout,
				PathPickerActivity.this);
		selectedIndex = 0;
	}

	@Override
	 protected void onDestroy() {
		System.gc();
		// adView can still be null if the ad setup in onCreate threw, so each lifecycle method
		// checks it first.
		if (adView != null){
			adView.destroy();
	 }		
		super.onDestroy();
	 }
	@Override
	  public void onPause() {
		if (adView != null){
			adView.pause();
		}		
		super.onPause();
	 }
	@Override public void onResume() {
		 super.onResume();
		 if (adView != null) {
            adView.resume();
		 }
}
}
