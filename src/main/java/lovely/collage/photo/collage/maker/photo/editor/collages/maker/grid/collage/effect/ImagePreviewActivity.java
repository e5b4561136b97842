/*
 * Shows one saved creation, read from the path in the "imgPath" extra, with options to share or
 * delete it. Sharing sets AppConfig.shareMode to 1 and opens Cada1, whose share code then reads
 * the static imagePath. Deleting removes the file after confirmation and returns to
 * MyCreationsActivity. A native ad loads when online or is collapsed to zero height offline, and
 * it follows this activity's pause, resume and destroy.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;

public class ImagePreviewActivity extends Activity
{
	public static String imagePath;
	private ImageView imageView;
	private Bitmap bitmap;
	private NativeExpressAdView adView;
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Online and offline use different layouts; both need the adView and Show_imgs views
		// looked up below.
		if(AppConfig.isOnline(getApplicationContext()))
		{
			setContentView(R.layout.xmlabc2);
		} else {
			setContentView(R.layout.xmlabc3);}

		
		if(AppConfig.isOnline(getApplicationContext())) {
			
			adView=(NativeExpressAdView)findViewById(R.id.adView);
			AdRequest adRequest= new AdRequest.Builder().tagForChildDirectedTreatment(true).build();	
			adView.loadAd(adRequest);
			
			} else {
			adView=(NativeExpressAdView)findViewById(R.id.adView);
			// Zero height hides the ad slot offline while keeping the view, so the lifecycle calls
			// on adView still have a target.
			adView.getLayoutParams().height = 0;}
		imageView = (ImageView) findViewById(R.id.Show_imgs);
		// imagePath is static so Cada1 and its listeners can read the same file without it
		// being passed along; it is overwritten by every new preview.
		imagePath = getIntent().getStringExtra("imgPath");
		// decodeFile returns null when the file cannot be decoded, which leaves the image view
		// empty.
		bitmap = BitmapFactory.decodeFile(imagePath);
		imageView.setImageBitmap(bitmap);
		imageView.invalidate();
	}
	
	
	

	/**
	 * shareMode 1 makes the share routine send the file at imagePath instead of the latest saved
	 * collage.
	 */
	public void Share_images(View view)
	{
		try {
			AppConfig.shareMode = 1;
		
		startActivity(new Intent(ImagePreviewActivity.this, Cada1.class));
		
		}catch(Exception e) {}
	}

	public void Delete_images(View view)
	{
      showDeleteDialog();
	}
	@SuppressLint("NewApi")
	private void showDeleteDialog()
	{
		final Dialog dialogs = new Dialog(ImagePreviewActivity.this);
		dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogs.setContentView(R.layout.xmlabc10);
		dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogs.setCanceledOnTouchOutside(false);
		Button yesbutton = (Button) dialogs.findViewById(R.id.yes_for_yes);
		Button nobutton = (Button) dialogs.findViewById(R.id.no_for_no);
		TextView textview = (TextView) dialogs.findViewById(R.id.text_for_mains);
		textview.setText("Are you sure you want to delete Your Creation?");
		yesbutton.setOnClickListener(new OnClickListener()
				{					     
			@Override
					public void onClick(View v)
					{
						File file = new File(imagePath);
						
							// On success this screen finishes and MyCreationsActivity is brought
							// forward with CLEAR_TOP and SINGLE_TOP, reusing an existing instance
							// rather than stacking a new one; on failure the dialog stays open and
							// a toast is shown.
							if (file.delete())
							{
								ImagePreviewActivity.this.finish();
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.setComponent(new ComponentName(ImagePreviewActivity.this, MyCreationsActivity.class));
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								overridePendingTransition(R.anim.anim_down,R.anim.anim_downout); 
								dialogs.dismiss();
							}else{
							Toast.makeText(getApplicationContext(), "Files not deleted", Toast.LENGTH_SHORT).show();
							}
					}
				});
		nobutton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{			
				dialogs.dismiss();
			}
		});
		dialogs.show();
	}
	@Override
	protected void onDestroy()
	{
		// Recycling frees the pixel memory at once; the field is then nulled so nothing touches
		// the recycled bitmap.
		if (bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
		adView.destroy();
		super.onDestroy();
	}
	@Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();	
	}
}
