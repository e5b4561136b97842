/*
 * Shows a finished image with share buttons, plus a web page strip when the device is online.
 * onCreate does all the work in order: it picks the layout by connectivity, sizes and loads the
 * web view, builds the share caption, then loads the image twice. One load goes through the image
 * loader for display, and the other decodes the file into shareBitmap. Each of the four buttons
 * gets a listener built with this activity. screenWidth is static, so it keeps this screen's width
 * for other code that reads it after onCreate.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class Cada1 extends Activity {

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private ImageView shareImage, instagramButton, facebookButton, whatsAppButton,shareAllButton;
    private File imageFile;
    private String shareText;
    public static String shareKey = "a";
    /**
     * Stays 0 until onCreate runs, then holds the default display width in pixels.
     */
    public static int screenWidth = 0;
    private Bitmap shareBitmap;
    private WebView webView;

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The online and offline layouts must both define pic_sharings and the four button ids
        // used below, since the findViewById results are used without null checks.
        if (AppConfig.isOnline(getApplicationContext())) {
            setContentView(R.layout.xmlabc32);
        } else {
            setContentView(R.layout.xmlabc37);
        }

        shareImage = (ImageView) findViewById(R.id.pic_sharings);
        // An exception anywhere in this block is caught and dropped, so the image and share
        // buttons below are still set up.
        try {
            webView = (WebView) findViewById(R.id.webView);

            screenWidth = getWindowManager().getDefaultDisplay().getWidth();

            if (AppConfig.isOnline(getApplicationContext())) {

                ViewGroup.LayoutParams params = webView.getLayoutParams();
                // The web view is made 66 percent as tall as the screen is wide, using integer
                // math: a 1080-pixel width gives 1080 * 66 / 100 = 712 pixels.
                params.height = screenWidth * 66 / 100;
                webView.setLayoutParams(params);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);

                // The address is the decoded AppConfig.webPage followed by the package name and
                // ".html", so the page loaded depends on this app's package.
                webView.loadUrl(AppUtils.decodeUrl(AppConfig.webPage) + getPackageName() + ".html");
                // The layout behind shows through the page.
                webView.setBackgroundColor(Color.TRANSPARENT);


                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // The caption names the app and builds its store listing link from the package name.
        shareText = "Creation By " + getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loader)
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
                .showImageOnFail(android.R.drawable.ic_menu_gallery)
                .build();
        instagramButton = (ImageView) findViewById(R.id.pic_instagramses);
        facebookButton = (ImageView) findViewById(R.id.pic_for_fbook);
        whatsAppButton = (ImageView) findViewById(R.id.Pic_for_whatsuup);
        shareAllButton = (ImageView) findViewById(R.id.Pic_for_all_share);
        // Mode 1 shares the image at ImagePreviewActivity.imagePath; any other mode rebuilds the
        // saved PNG path under dcim/<app name>/ from CollageApplication.currentPath.
        if (AppConfig.shareMode == 1)

        {
            imageFile = new File(ImagePreviewActivity.imagePath);
            imageLoader.displayImage("file://" + imageFile, shareImage, displayOptions);
            shareBitmap = BitmapFactory.decodeFile(ImagePreviewActivity.imagePath);
        } else

        {
            // The same path string is built again for decodeFile below, so the two must be changed
            // together. decodeFile returns null if the file is missing or cannot be decoded, which
            // leaves shareBitmap null.
            imageFile = new File(Environment.getExternalStorageDirectory() + "/dcim/" + getApplicationContext().getResources().getString(R.string.app_name) + "/" + CollageApplication.currentPath + ".PNG");
            imageLoader.displayImage("file://" + imageFile, shareImage, displayOptions);
            shareBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/dcim/" + getApplicationContext().getResources().getString(R.string.app_name) + "/" + CollageApplication.currentPath + ".PNG");
        }
        // The listeners are attached only after imageFile, shareText and shareBitmap have been
        // set.
        instagramButton.setOnClickListener(new InstagramShareListener(this));
        facebookButton.setOnClickListener(new FacebookShareListener(this));
        whatsAppButton.setOnClickListener(new WhatsAppShareListener(this));
        shareAllButton.setOnClickListener(new ShareAllListener(this));
    }

}
