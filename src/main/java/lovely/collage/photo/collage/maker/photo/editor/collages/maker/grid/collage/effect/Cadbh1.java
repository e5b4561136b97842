/*
 * Runs a collage editor screen. A frame image is loaded into the sticker view, and the user fills
 * each frame slot with a picked photo, adds stickers, text and freehand drawing, and saves a
 * capture of the whole view. Slot positions come from frame points and polygons looked up by frame
 * index. mapToCanvas converts them to screen coordinates and leaves its scale factors in scaleX
 * and scaleY, which the path-building loops read right after. Picked paths come back through
 * onActivityResult and are handed to load tasks, while the sticker view reports taps and picks
 * through the listener methods. The frame texture is cut to the frame mask's shape and given a
 * blurred black shadow before the view draws it.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.util.ImageUtils;
import yuku.ambilwarna.AmbilWarnaDialog;

//MAIN ACTIVITY FOR FRAME CREATION
public class Cadbh1 extends Activity implements OnClickListener,
		OnStickerListener, OnStickerSelectListener, FontSelectListener {

	/**
	 * Background color chosen for text in the font dialog; 0 means no background and is written
	 * whenever the transparent swatch is picked.
	 */
	int backgroundColor;

	private float density;
	private Point screenSize;

	/**
	 * 1-based slot number taken from onPhotoRequested; every lookup subtracts 1, so slot 1 reads
	 * points[0] and polygons[0].
	 */
	private int selectedRect;
	boolean hasPhoto;

	String currentPath;

	int selectedIndex;

	Context context;

	/**
	 * Static, so its value outlives one activity instance; onCreate overwrites it only when the
	 * launch extras hold a "frame" key, and frame points and polygons are loaded only when it
	 * equals 339.
	 */
	public static int editorMode;
	public static String tempTag = "t";

	/**
	 * Starts at 1 and grows by one per photo added through addPhotoToFrame; the save button
	 * requires it to exceed the view's rect count.
	 */
	private int nextRectIndex = 1;

	private SeekBar brushSizeBar;
	private LinearLayout textureLayout, textDialog, textStyleOptions;
	private EditText textInput;

	private ArrayList tempList = new ArrayList();

	private String[] hotTags = new String[] { "Hot", "Hot", "Hot", "Hot",
			"Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot",
			"Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot",
			"Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot",
			"Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot", "Hot" };

	String[] fontPaths = new String[] { "fonts/fontstyle01.ttf",
			"fonts/fontstyle02.otf", "fonts/fontstyle03.TTF",
			"fonts/fontstyle04.otf", "fonts/fontstyle05.ttf",
			"fonts/fontstyle06.otf", "fonts/fontstyle07.TTF",
			"fonts/fontstyle08.ttf", "fonts/fontstyle11.otf",
			"fonts/fontstyle12.ttf", "fonts/fontstyle13.ttf",
			"fonts/fontstyle14.otf", "fonts/fontstyle15.ttf",
			"fonts/fontstyle16.ttf", "fonts/fontstyle17.ttf",
			"fonts/fontstyle18.otf", "fonts/fontstyle19.ttf",
			"fonts/fontstyle20.ttf", "fonts/fontstyle21.ttf",
			"fonts/fontstyle22.ttf", "fonts/fontstyle24.ttf",
			"fonts/fontstyle25.otf", "fonts/fontstyle26.ttf",
			"fonts/fontstyle27.ttf", "fonts/fontstyle28.ttf",
			"fonts/fontstyle29.otf", "fonts/fontstyle30.otf",
			"fonts/fontstyle31.ttf", "fonts/fontstyle32.ttf",
			"fonts/fontstyle33.otf", "fonts/fontstyle34.otf",
			"fonts/fontstyle35.ttf", "fonts/fontstyle36.ttf",
			"fonts/fontstyle37.ttf", "fonts/fontstyle38.ttf",
			"fonts/fontstyle39.ttf","fonts/fontstyle33.otf","fonts/fontstyle31.ttf" };
	/**
	 * Last text sticker built by addTextSticker.
	 */
	private TextSticker textSticker;
	private static File saveDir;
	private View templateOptions;
	private View textureOptions;
	private View photoStyleOptions;
	private View stickerOptions;
	private GridView stickerGrid;
	StickerGridAdapter stickerAdapter;
	private ImageView emojisIcon, swapsIcon, lovelyIcon, emotionsIcon, hungryIcon,
			flowersIcon, bodyPartsIcon, textImagesIcon, vectorsIcon,
			flagsIcon, moreIcon;

	/**
	 * Serves both as the drawable resource id given to loadFrameBitmap and as the key for the
	 * frame's points and polygons; 0 means onCreate loads no frame bitmap.
	 */
	private int frameIndex;
	Bitmap photoBitmap;
	private Bitmap frameBitmap;

	/**
	 * Photo item tapped last in onStickerSelected; it stays set after its menu dialog closes.
	 */
	StickerItem selectedSticker;
	/**
	 * Stored together with selectedSticker; replaceStickerPhoto reads its last touch position to
	 * decide whether the swap happens.
	 */
	private StickerCallback stickerCallback;

	/**
	 * Written by every mapToCanvas call; the polygon path loops multiply frame coordinates by
	 * these, so they match the current frame only after mapToCanvas has run for it.
	 */
	private float scaleX;
	private float scaleY;

	/**
	 * Recreated by each showStickerDialog call; onStickerPicked dismisses it in the non-direct
	 * mode, so that path needs the dialog to have been created first.
	 */
	private Dialog stickerDialog;
	private int screenHeight;

	Cadbk1 stickerView;
	/**
	 * Border texture drawable picked at random in onCreate and reused whenever the frame changes.
	 */
	int textureRes;

	GridView fontBackgroundGrid;

	private InterstitialAd interstitialAd;

	private AdView adView;

	int zoomStep = 1;
	int alignMode = 1;
	int brushSize;

	/**
	 * Created only in mode 339; its instance method supplies frame points, while polygons come
	 * from a static method of the same class.
	 */
	private CollageApplication frameHelper;

	// for text addings....
	Dialog fontDialog;
	ImageView keyboardIcon, fontStyleIcon, fontColorIcon, fontBackIcon,
			fontBoldIcon, fontDoneIcon;
	GridView fontStylesGrid, fontColorGrid;
	ShapeGridAdapter shapeAdapter;
	FontColorGridAdapter fontColorAdapter;
	BackAwareEditText textView;
	FontListAdapter fontStyleAdapter;

	private String fontPath;
	boolean drawingEnabled = true;

	/**
	 * When true, onStickerPicked hands the resource id straight to the view instead of building
	 * and placing a StickerItem.
	 */
	boolean directStickerMode = false;
	/**
	 * Selects which stored color openColorPicker starts from: "color_2" when true, "color_1"
	 * otherwise; onClick sets it just before opening the picker.
	 */
	boolean colorForText = false;

	LoadingDialog loadingDialog;
	private SeekBar fontOpacityBar;
	LinearLayout fontBackColors;

	// puts a new photo in place of an existing one, inside the clip path that contains the touch point
	void replaceStickerPhoto(String imagePath, Path clipPath, Object oldSticker) {
		// Swaps an existing photo item for a new one loaded from imagePath and keeps the old
		// item's slot. Points are loaded only in mode 339. The swap happens only when the touch
		// position stored in stickerCallback lies inside clipPath's region; otherwise the view is
		// left as it was.
		float[][] points;
		if (editorMode == 339) {
			points = frameHelper.getFramePoints(frameIndex);
		} else {
			points = null;
		}
		float left = points[selectedRect - 1][0];
		float top = points[selectedRect - 1][1];
		// A zero-size rect at the slot's point: for a point (40, 60) the rect is (40, 60, 40, 60).
		// placeInFrame and the clip path decide the real extent.
		RectF size = new RectF(left, top, left, top);
		Bitmap bitmap = ImageUtils.loadBitmap(this, screenSize.x, screenSize.y, true, null, imagePath);
		RectF rectf = mapToCanvas(screenSize, size);
		// The region is the path clipped to its own bounding box, so containment follows the real
		// outline: a touch in the empty corner of a triangular slot's box is rejected.
		Region region = new Region();
		RectF bounds = new RectF();
		clipPath.computeBounds(bounds, true);
		region.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top,
				(int) bounds.right, (int) bounds.bottom));
		// The break ends the loop after the first successful swap, so at most one new item is
		// added per call.
		int i = 0;
		while (i < points.length) {
			if (!region.contains((int) stickerCallback.getTouchX(), (int) stickerCallback.getTouchY())) {
				i++;
				continue;
			}
			StickerItem newSticker = new StickerItem(bitmap, getResources());
			newSticker.setRect(size);
			// The slot is fetched, falling back to the view's findSlot lookup, before the old item
			// is removed from the view's list.
			StickerSlot slot = ((StickerItem) oldSticker).getSlot();
			if (slot == null) {
				slot = stickerView.findSlot(oldSticker);
			}
			stickerView.getStickers().remove(oldSticker);
			newSticker.setImagePath(imagePath);
			newSticker.setSticker(false);
			newSticker.setSelected(false);
			stickerView.addSticker(newSticker);
			stickerView.placeInFrame(getBaseContext(), rectf, clipPath);
			// Restoring the slot after placeInFrame ties the new photo to the same slot as the one
			// it replaced; when no slot was found the new item is left without one.
			if (slot != null) {
				newSticker.setSlot(slot);
			}
			break;
		}
	}

	// puts a photo into the selected rect of the current frame
	void addPhotoToFrame(String imagePath) {
		// Builds a clip path from the selected slot's polygon, adds the photo as a non-sticker
		// item, places it inside that path, then records the slot index and advances the photo
		// count.
		float[][][] polygons;
		float[][] points;
		if (editorMode == 339) {
			points = frameHelper.getFramePoints(frameIndex);
			polygons = CollageApplication.getFramePolygons(frameIndex);
		} else {
			polygons = null;
			points = null;
		}
		Path mPath = new Path();
		float left = points[selectedRect - 1][0];
		float top = points[selectedRect - 1][1];
		RectF size = new RectF(left, top, left, top);
		Bitmap bitmap = ImageUtils.loadBitmap(this, screenSize.x, screenSize.y, true, null, imagePath);
		// mapToCanvas runs before the polygon loop because it sets scaleX and scaleY, which the
		// loop reads.
		RectF rectf = mapToCanvas(screenSize, size);
		float polygon[][] = polygons[selectedRect - 1];
		// Polygon vertices are in frame-bitmap pixels; each is scaled and shifted by the frame's
		// top-left on screen. With scaleX 2 and frameRect.left 40, a vertex x of 100 lands at 240.
		// The first vertex starts the path with moveTo and the rest join with lineTo.
		boolean first = true;
		for (int j = 0; j < polygon.length; j++) {
			if (first) {
				first = false;
				mPath.moveTo(polygon[j][0] * scaleX + stickerView.frameRect.left, polygon[j][1] * scaleY + stickerView.frameRect.top);
			} else {
				mPath.lineTo(polygon[j][0] * scaleX + stickerView.frameRect.left, polygon[j][1] * scaleY + stickerView.frameRect.top);
			}
		}
		StickerItem sticker = new StickerItem(bitmap, getResources());
		sticker.setRect(size);
		sticker.setSticker(false);
		sticker.setImagePath(imagePath);
		sticker.setSelected(false);
		stickerView.addSticker(sticker);
		stickerView.placeInFrame(getBaseContext(), rectf, mPath);
		stickerView.setStickerIndex(selectedRect - 1);
		// The post-increment passes the old count and then advances it, so nextRectIndex grows by
		// exactly 1 per photo added.
		stickerView.setPhotoCount(nextRectIndex++);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmlabc5);
		backgroundColor = 0;
		// Marks the editor as active through a static flag shared in AppSettings.
		AppSettings.editorActive = true;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		// The interstitial is built and its first load requested here; loadInterstitial reads this
		// object, so it must exist before any call.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new TextAdCloseListener(this));
		loadInterstitial();
		try {
			// The banner is only looked up and loaded when AppConfig reports the device online;
			// otherwise adView stays null, which is why onPause, onResume and onDestroy check it.
			// Exceptions here are ignored.
			if (AppConfig.isOnline(getApplicationContext())) {
				adView = (AdView) findViewById(R.id.mainLayout1);
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.tagForChildDirectedTreatment(true).build();
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}
		context = this;
		// Save and temp directories are created up front when missing; the mkdirs results are not
		// checked.
		saveDir = new File(AppSettings.saveDirPath);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		File tempDir = new File(AppSettings.tempDirPath);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		templateOptions = findViewById(R.id.Image_style_options);
		frameIndex = 0;
		// editorMode and frameIndex are read only when the extras contain "frame"; otherwise
		// frameIndex stays 0 and editorMode keeps its static value.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("frame")) {
			editorMode = extras.getInt("type");
			frameIndex = extras.getInt("frame");
		}
		if (editorMode == 339) {
			frameHelper = new CollageApplication();
		}
		stickerView = (Cadbk1) findViewById(R.id.Sticker_view_paths);
		stickerView.setOnStickerSelectListener(this);
		stickerView.setOnStickerListener(this);
		// The freehand draw color is restored from the "color_1" preference, with a fixed default
		// when nothing is stored.
		int drawColor = PreferenceManager.getDefaultSharedPreferences(this)
				.getInt("color_1", 0xFFF31919);
		stickerView.setDrawColor(drawColor);
		brushSizeBar = (SeekBar) findViewById(R.id.Seekbar_size_for_breuses);
		// Brush size runs from 0 to 50 and starts at 10; BrushSizeChangeListener receives the
		// changes.
		brushSizeBar.setMax(50);
		brushSizeBar.setProgress(10);
		brushSizeBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(this));
		textureOptions = findViewById(R.id.Text_texture_options);
		stickerOptions = findViewById(R.id.Sticker_on_set_photo);
		textStyleOptions = (LinearLayout) findViewById(R.id.Text_style_optins);
		textureLayout = (LinearLayout) findViewById(R.id.Textuer_for_text_Linyerlayouts);
		loadTextures();
		textureOptions.setVisibility(View.GONE);
		photoStyleOptions = findViewById(R.id.Linyerstyle_foR_photo_settingd);
		screenSize = getScreenSize(((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay());
		// The add-photo placeholder is decoded without density scaling, while frame images are
		// decoded with canScale true.
		Bitmap addPhotoBitmap = loadFrameBitmap(R.drawable.add_pics, false);
		if (frameIndex != 0) {
			frameBitmap = loadFrameBitmap(frameIndex, true);
			stickerView.setFrameBitmap(frameBitmap);
			stickerView.invalidate();
		}
		textInput = (EditText) findViewById(R.id.Edit_text_Dialogs);
		addTextListeners();
		tempList.clear();
		textDialog = (LinearLayout) findViewById(R.id.Text_dialog_on_set_photo);
		textDialog.setVisibility(View.INVISIBLE);
		// initFrame gets the frame index, placeholder and screen size; the texture below is cut
		// from the view's frame bitmap, so it is built only after the frame has been set.
		stickerView.initFrame(frameIndex, addPhotoBitmap, screenSize);
		density = getResources().getDisplayMetrics().density;
		// When the plain color entry comes up, a fixed texture is used instead, so the frame
		// always starts with a bitmap texture.
		int texture = randomElement(CollageApplication.borderTextureIds);
		if (texture == R.drawable.color) {
			textureRes = R.drawable.border_textures02;
		} else {
			textureRes = texture;
		}
		stickerView.setTextureBitmap(blurShadow(createTextureBitmap(textureRes)));
		stickerView.invalidate();
		// FrameMenu fills the frame strip with this activity as both context and listener, so
		// picks arrive in onFrameSelected.
		FrameMenu.populate(this,
				(LinearLayout) findViewById(R.id.Framestyle_linyerlayouts),
				this, editorMode);
	}

	/**
	 * Picks one entry uniformly with a new Random per call; an empty array makes nextInt throw
	 * IllegalArgumentException.
	 */
	public static int randomElement(int[] array) {
		return array[new Random().nextInt(array.length)];
	}

	private void addTextListeners() {
		textInput.addTextChangedListener(new TextInputWatcher(this));
		textInput.setOnFocusChangeListener(new TextFocusListener(this));
	}

	final void hideTextKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
	}

	/**
	 * Rebuilds the texture strip: removeAllViews first keeps repeated calls from stacking items,
	 * then one inflated item is added per border texture. Each item's view id is its index in
	 * borderTextureIds, so the third texture's item gets id 2.
	 */
	@SuppressLint("InflateParams")
	private void loadTextures() {
		if (textureLayout != null) {
			textureLayout.removeAllViews();
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < CollageApplication.borderTextureIds.length; i++) {
			RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.xmlabc16, null);
			item.setId(i);
			item.setOnClickListener(new ColorSwatchClickListener(this));
			((ImageView) item.findViewById(R.id.Categroy_imgviews))
					.setImageResource(CollageApplication.borderTextureIds[i]);
			textureLayout.addView(item);
		}
	}

	/**
	 * Fills a bitmap the size of the frame bitmap with the texture, then clears every pixel whose
	 * frame-mask pixel is 0, so the texture takes the frame's shape. It uses two int arrays of
	 * width times height; a 1000 by 1000 frame needs two arrays of one million ints each.
	 */
	protected Bitmap createTextureBitmap(int textureRes){
		Bitmap maskBitmap = stickerView.getFrameBitmap();
		int bitmapWidth = maskBitmap.getWidth();
		Rect bounds = new Rect(0, 0, bitmapWidth,
				maskBitmap.getHeight());

		Drawable backgroundTexture = getResources().getDrawable(
				textureRes);
		BitmapDrawable bd = (BitmapDrawable) backgroundTexture;
		// REPEAT tiling makes a small texture cover the whole bounds by repetition instead of
		// being stretched.
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		Bitmap filledBitmap = Bitmap.createBitmap(bounds.width(),
				bounds.height(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(filledBitmap);
		bd.setBounds(bounds);
		bd.draw(canvas);

		int[] external = new int[bounds.width() * bounds.height()];
		int[] internal = new int[bounds.width() * bounds.height()];
		maskBitmap
				.getPixels(external, 0, bounds.width(), 0, 0,
						bounds.width(), bounds.height());

		filledBitmap.getPixels(internal, 0, bounds.width(), 0, 0,
				bounds.width(), bounds.height());

		// keep the texture only where the frame mask has pixels
		for (int i = 0; i < external.length; i++) {
			if (external[i] == 0) {
				internal[i] = 0;
			}
		}

		filledBitmap.setPixels(internal, 0, bounds.width(), 0, 0,
				bounds.width(), bounds.height());

		return filledBitmap;
	}

	/**
	 * Same masking as createTextureBitmap, but the fill is one solid color drawn over the whole
	 * bitmap.
	 */
	protected Bitmap createColorBitmap(int color) {
		Bitmap maskBitmap = stickerView.getFrameBitmap();
		int bitmapWidth = maskBitmap.getWidth();
		Rect bounds = new Rect(0, 0, bitmapWidth,
				maskBitmap.getHeight());

		Bitmap filledBitmap = Bitmap.createBitmap(bounds.width(),
				bounds.height(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(filledBitmap);
		canvas.drawColor(color);

		int[] external = new int[bounds.width() * bounds.height()];
		int[] internal = new int[bounds.width() * bounds.height()];
		maskBitmap
				.getPixels(external, 0, bounds.width(), 0, 0,
						bounds.width(), bounds.height());

		filledBitmap.getPixels(internal, 0, bounds.width(), 0, 0,
				bounds.width(), bounds.height());

		// keep the color only where the frame mask has pixels
		for (int i = 0; i < external.length; i++) {
			if (external[i] == 0) {
				internal[i] = 0;
			}
		}

		filledBitmap.setPixels(internal, 0, bounds.width(), 0, 0,
				bounds.width(), bounds.height());

		return filledBitmap;
	}

	/**
	 * Fills rv with the display size; on platforms without Display.getSize, the NoSuchMethodError
	 * falls back to the older getWidth and getHeight calls.
	 */
	@Deprecated
	@SuppressLint("NewApi")
	private static Point getScreenSize(Display display) {
		Point rv = new Point();
		try {
			display.getSize(rv);
		} catch (NoSuchMethodError e) {
			rv.x = display.getWidth();
			rv.y = display.getHeight();
		}
		return rv;
	}

	/**
	 * Decodes a drawable as RGB_565 with dithering, which takes 2 bytes per pixel and has no alpha
	 * channel; canScale decides whether the resources system scales it for screen density.
	 */
	private Bitmap loadFrameBitmap(int resId, boolean canScale) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inDither = true;
		op.inPreferredConfig = Bitmap.Config.RGB_565;
		op.inScaled = canScale;

		return BitmapFactory.decodeResource(getResources(), resId, op);
	}

	/**
	 * The stored draw color or text color is chosen by colorForText; DrawColorPickerListener is
	 * given the same preferences object the color was read from.
	 */
	public void openColorPicker() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		int color = prefs.getInt("color_1", 0xFFF31919);
		if (colorForText) {
			color = prefs.getInt("color_2", 0xFFF31919);
		}

		// The dialog opens at the stored color.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,
				color, true, new DrawColorPickerListener(this, prefs));

		dialog.show();
	}

	/**
	 * Routes a tap reported by the sticker view. A StickerItem that is a photo opens the photo
	 * menu and remembers the item and callback for a later replace. Every other non-null object,
	 * stickers included, opens a delete confirmation. A null tap does nothing.
	 */
	@Override
	public void onStickerSelected(Object sticker, StickerCallback callback,
			int selectedStickerIndex) {
		if (sticker != null) {
			if (sticker instanceof StickerItem && !((StickerItem) sticker).isSticker()) {
				selectedSticker = (StickerItem) sticker;
				stickerCallback = callback;
				Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.xmlabc20);
				// setCancelable(false) blocks back and outside taps, so the menu stays up until
				// one of its button handlers acts.
				dialog.setCancelable(false);
				dialog.show();

				LinearLayout effectButton = (LinearLayout) dialog
						.findViewById(R.id.Effect_layouts);
				LinearLayout chooseAnotherButton = (LinearLayout) dialog
						.findViewById(R.id.Choose_another_photo);
				LinearLayout cancelButton = (LinearLayout) dialog
						.findViewById(R.id.Cansel_cansles);
				LinearLayout changePhotoButton = (LinearLayout) dialog
						.findViewById(R.id.Layout_for_change_pics);
				cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
				changePhotoButton.setOnClickListener(
						new ChangePhotoClickListener(this, dialog, sticker));
				effectButton.setOnClickListener(new EffectClickListener(this, dialog, sticker));
				chooseAnotherButton.setOnClickListener(
						new ChooseAnotherPhotoClickListener(this, dialog));
			} else {
				Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.xmlabc10);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				// Outside taps do not close the delete confirmation, but back still cancels it.
				dialog.setCanceledOnTouchOutside(false);
				Button yes = (Button) dialog.findViewById(R.id.yes_for_yes);
				Button no = (Button) dialog.findViewById(R.id.no_for_no);
				yes.setOnClickListener(new DeleteStickerClickListener(this, sticker, dialog));
				no.setOnClickListener(new DismissClickListener(this, dialog));

				dialog.show();
			}
		}
	}

	/**
	 * Mirrors through a scale matrix: Ubhais negates y (top to bottom), Aaadis negates x (left to
	 * right). Any other mode returns src itself rather than a copy. Filtering is on for the scaled
	 * copy.
	 */
	public static Bitmap flipBitmap(Bitmap src, FlipMode flipMode) {
		Matrix matrix = new Matrix();

		// if vertical
		if (flipMode == FlipMode.Ubhais) {
			matrix.preScale(1.0f, -1.0f);
		} // if horizontal
		else if (flipMode == FlipMode.Aaadis) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return src;
		}

		return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
	}

	/**
	 * Reads the size from resource display metrics instead of the Display object that
	 * getScreenSize uses.
	 */
	final Point getDisplaySize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Maps a rect in frame-bitmap pixels to screen coordinates and, as a side effect, updates
	 * scaleX and scaleY. The frame is treated as filling the canvas minus margins of
	 * frameRect.left and frameRect.top on each side. With a 1080 by 1920 canvas, a 500 by 860
	 * bitmap and margins of 40 and 100, scaleX is 1000/500 = 2 and scaleY is 1720/860 = 2, so the
	 * point (40, 60) maps to left 120, top 220.
	 */
	public RectF mapToCanvas(Point canvas, RectF ownRect) {
		RectF mapped = new RectF();
		Bitmap b = stickerView.getFrameBitmap();
		int inH = b.getHeight();
		int inW = b.getWidth();

		// The int casts drop fractions, so a usable height of 1719.6 becomes 1719 before the
		// division.
		int distH = (int) (canvas.y - 2 * (stickerView.frameRect.top));
		int distW = (int) (canvas.x - 2 * (stickerView.frameRect.left));

		scaleX = (float) distW / inW;
		scaleY = (float) distH / inH;
		float top = ((ownRect.top * scaleY) + stickerView.frameRect.top);
		float left = ((ownRect.left * scaleX) + stickerView.frameRect.left);
		float bottom = ((ownRect.bottom * scaleY) + stickerView.frameRect.bottom);
		float right = ((ownRect.right * scaleX) + stickerView.frameRect.right);
		mapped.set(left, top, right, bottom);

		return mapped;

	}

	/**
	 * Remembers the 1-based slot that asked for a photo, closes the text and photo-style panels,
	 * leaves freehand mode and opens the picker.
	 */
	@Override
	public void onPhotoRequested(int request, int rect) {
		selectedRect = rect;
		textDialog.setVisibility(View.GONE);
		photoStyleOptions.setVisibility(View.GONE);
		stickerView.setFreHandDrawMode(false);
		openPhotoPicker();
	}

	private void openPhotoPicker() {

		// Request code 100 matches the first case in onActivityResult.
		startActivityForResult(new Intent(this, PathPickerActivity.class), 100);

	}

	@Override
	public void onStickerPicked(int res) {

		if (directStickerMode) {
			stickerView.addStickerResource(res);
		} else {
			// Non-direct stickers are decoded at the resource's own size, marked as a sticker
			// outside the frame, and placed using the frame bitmap's width and height.
			final StickerItem sticker = new StickerItem(
					BitmapFactory.decodeResource(getResources(), res),
					getResources());
			stickerView.addSticker(sticker);
			sticker.setInFrame(false);
			sticker.setSticker(true);

			int[] size = { stickerView.getFrameBitmap().getWidth(),
					stickerView.getFrameBitmap().getHeight() };

			stickerView.placeSticker(this, true, size);
			if (stickerDialog.isShowing()) {
				stickerDialog.dismiss();
			}
		}
		stickerView.invalidate();
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * The on-screen back button shares handleBack with the system back key.
	 */
	public void onClickBack(View v) {
		handleBack();
	}

	public void addTextSticker() { // create text sticker and put it on sticker
									// view

		stickerView.setFreHandDrawMode(false);
		// The text comes from the panel's input and the color from the "color_2" preference, also
		// passed as a hex string; empty input shows a toast and adds nothing.
		String mText = textInput.getText().toString();

		if (TextUtils.isEmpty(mText)) {
			Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
		} else {

			int width = screenSize.x;
			int height = screenSize.y;
			int centerX = width / 2;
			int centerY = height / 2;
			Resources rs = getResources();
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			int color = prefs.getInt("color_2", 0xFFF31919);
			// 35 dp converted to pixels: at density 3 the size is 105.
			int mSize = (int) (35 * density);
			textSticker = new TextSticker(mText, fontPath, mSize, color,
					toHexColor(color), rs, getBaseContext());
			textSticker.setSelected(true);
			textSticker.setMovable(true);

			stickerView.addText(textSticker);
			// The placement rect sits around the screen center: on a 1080 by 1920 screen with size
			// 105 it is (330, 910, 640, 960).
			stickerView
					.placeInFrame(this,
							new RectF(centerX - mSize * 2, centerY - 50, centerX
									+ 100, centerY), null);

			stickerView.invalidate();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// The temp folder is removed when the screen is destroyed; any failure is ignored.
			FileHelper.deleteFolder(Environment
					.getExternalStorageDirectory()
					+ "/dcim/" + PremiumCheck.folderName + "/temp");
		} catch (Exception e) {
		}
		if (adView != null){
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Refits existing items to a new frame: the item list is copied, the view cleared, photos are
	 * re-added into the new frame's slots in their old order, and sticker items are re-added
	 * unchanged.
	 */
	private void applyFrame(int frameIndex) {
		float[][][] polygons = null;
		float[][] points = null;
		if(editorMode == 339){
			points = frameHelper.getFramePoints(frameIndex);
			polygons = CollageApplication.getFramePolygons(frameIndex);
		}
		int idx = 0;
		// The copy is taken before clearStickers, so the loop still sees every item after the view
		// is cleared.
		ArrayList<Object> ownedStickers = new ArrayList<Object>(stickerView.getStickers());
		stickerView.clearStickers();
		// Only StickerItem instances are added back; other object types in the copy are not put
		// back into the view.
		for(Object sticker:ownedStickers){
			if(sticker instanceof StickerItem){
				if(!((StickerItem)sticker).isSticker()){
					// Photos beyond the new frame's polygon count are dropped. The view was
					// cleared above, and only the first polygons.length photos are added back.
					if(idx < polygons.length){
						float left = points[idx][0];
						float top = points[idx][1];
						RectF size = new RectF(left, top, left, top);
						
						// mapToCanvas runs before the path loop so scaleX and scaleY match the new
						// frame bitmap.
						RectF rectf = mapToCanvas(screenSize, size);
						Path mPath = new Path();
						boolean first = true;
						float polygon[][] = polygons[idx];
						for (int j = 0; j < polygon.length; j++) {
							if (first) {
								// Move to the starting point of the polygon
								first = false;
								mPath.moveTo(polygon[j][0] * scaleX + stickerView.frameRect.left, polygon[j][1] *scaleY + stickerView.frameRect.top);
							} else {
								// line to polygon point
								mPath.lineTo(polygon[j][0]* scaleX + stickerView.frameRect.left, polygon[j][1] * scaleY+ stickerView.frameRect.top);
							}
						}
	
						((StickerItem) sticker).setRect(rectf);
						((StickerItem) sticker).setSelected(false);
						stickerView.addSticker((StickerItem) sticker);
						stickerView.placeInFrame(getBaseContext(), rectf, mPath); 
						// idx grows only when a photo gets a slot, so slots fill 0, 1, 2 in order
						// without gaps.
						stickerView.setStickerIndex(idx);
						stickerView.invalidate();
						idx++;

					}
				} else {
					// Stickers and texts stay where they are on the new frame.
					stickerView.addSticker((StickerItem) sticker);
				}
			}
		}
	}

	/**
	 * Closes the first visible panel in this order: text dialog, photo style, texture, sticker,
	 * text style, template. Only when none is shown does back leave the activity. Freehand mode is
	 * turned off on every press.
	 */
	private void handleBack() {
		stickerView.setFreHandDrawMode(false);
		if (textDialog.isShown()) {
			textDialog.setVisibility(View.GONE);
		} else if (photoStyleOptions.isShown()) {
			photoStyleOptions.setVisibility(View.GONE);
		} else if (textureOptions.isShown()) {
			textureOptions.setVisibility(View.GONE);
		}

		else if (stickerOptions.isShown()) {
			stickerOptions.setVisibility(View.GONE);
		} else if (textStyleOptions.isShown()) {
			textStyleOptions.setVisibility(View.GONE);
		} else if (templateOptions.isShown()) {
			templateOptions.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * %X keeps a non-zero alpha byte, so Color.RED gives "#FFFF0000", while a color with alpha 0
	 * such as 0x00123456 gives "#123456".
	 */
	private String toHexColor(int color) { // return color code as HexaDecimal
											// String
		return String.format("#%06X", (0xFFFFFFFF) & color);
	}

	/**
	 * Draws the sticker view into a new ARGB bitmap of its current size; createBitmap throws
	 * IllegalArgumentException when the view has not been laid out and its width or height is 0.
	 */
	private Bitmap captureCanvas() {
		Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(),
				stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		stickerView.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Reselecting the current frame changes nothing. A new frame is loaded first, then the texture
	 * is rebuilt from that new mask, then the photos are refitted. The template panel closes in
	 * both cases.
	 */
	@Override
	public void onFrameSelected(int index) {

		if (frameIndex != index) {
			frameIndex = index;
			stickerView.setFrame(loadFrameBitmap(frameIndex, true), frameIndex);
			stickerView.setTextureBitmap(blurShadow(
					createTextureBitmap(textureRes)));
			applyFrame(frameIndex);
			stickerView.invalidate();
		}
		templateOptions.setVisibility(View.GONE);
	}

	/**
	 * Only RESULT_OK results are handled; any other result marks this activity's own result as
	 * cancelled. Code 100 loads a picked path, 101 loads a "savepath" extra, 105 passes the path
	 * to ReplacePhotoTask, and 200 reads a "bitmapchanged" flag. Missing data or a null path is
	 * skipped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean changed = true;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
				if (resultCode == RESULT_OK && data != null
						&& data.getStringExtra("path") != null) {
					new PhotoLoadTask(this).execute(new String[] { data.getStringExtra("path") });
				}
				break;

			case 101:
				// A null intent here throws inside the try, and the exception is only printed.
				try {
					String savePath = data.getExtras().getString("savepath");

					if (savePath != null) {
						new SavedImageLoadTask(this, savePath).execute(new String[] { savePath });
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 105:
				if (resultCode == RESULT_OK && data != null) {
					String path = data.getStringExtra("path");
					if (path != null) {
						new ReplacePhotoTask(this, path).execute(new String[] { path });
					}
				}
				break;

			case 200:
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						changed = bundle.getBoolean("bitmapchanged");
					}
				}
				break;

			default:
				break;
			}
		} else {
			setResult(RESULT_CANCELED);
		}
	}

	/**
	 * Each toolbar button toggles its own panel, and opening a panel hides the others first.
	 * Freehand mode is turned on only for opening the photo-style panel, undo, redo, brush size
	 * and draw color; every other branch that touches it turns it off.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Back_changer_layout_view) {
			if (photoStyleOptions.isShown()) {
				stickerView.setFreHandDrawMode(false);
				photoStyleOptions.setVisibility(View.GONE);
			} else {
				stickerView.setFreHandDrawMode(true);
				textDialog.setVisibility(View.GONE);
				textureOptions.setVisibility(View.GONE);
				stickerOptions.setVisibility(View.GONE);
				textStyleOptions.setVisibility(View.GONE);
				templateOptions.setVisibility(View.GONE);
				photoStyleOptions.setVisibility(View.VISIBLE);

				photoStyleOptions.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.anim_bt_to_up));
			}

		} else if (v.getId() == R.id.Sticker_layout_views) {
			stickerView.setFreHandDrawMode(false);
			if (stickerOptions.getVisibility() == View.VISIBLE) {
				stickerOptions.setVisibility(View.GONE);
			} else {

				textDialog.setVisibility(View.GONE);
				textStyleOptions.setVisibility(View.GONE);
				textureOptions.setVisibility(View.GONE);
				photoStyleOptions.setVisibility(View.GONE);
				templateOptions.setVisibility(View.GONE);
				showStickerDialog();
			}

		} else if (v.getId() == R.id.Seond_windows_Sticker_dones) {
			stickerOptions.setVisibility(View.GONE);

		} else if (v.getId() == R.id.Adding_template_Layout_view) {
			stickerView.setFreHandDrawMode(false);
			if (templateOptions.getVisibility() == View.VISIBLE) {
				templateOptions.setVisibility(View.GONE);
			} else {
				textDialog.setVisibility(View.GONE);
				textStyleOptions.setVisibility(View.GONE);
				textureOptions.setVisibility(View.GONE);
				photoStyleOptions.setVisibility(View.GONE);
				stickerOptions.setVisibility(View.GONE);
				templateOptions.setVisibility(View.VISIBLE);

				templateOptions.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.anim_bt_to_up));
			}

		} else if (v.getId() == R.id.Adding_text_back_textures) {
			stickerView.setFreHandDrawMode(false);
			if (textureOptions.getVisibility() == View.VISIBLE) {
				textureOptions.setVisibility(View.GONE);
			} else {
				textureOptions.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.anim_bt_to_up));
				textDialog.setVisibility(View.GONE);
				stickerOptions.setVisibility(View.GONE);
				textStyleOptions.setVisibility(View.GONE);
				templateOptions.setVisibility(View.GONE);
				textureOptions.setVisibility(View.VISIBLE);
				photoStyleOptions.setVisibility(View.GONE);
			}

		} else if (v.getId() == R.id.Textuer_for_text_Donetest) { // Done
			textureOptions.setVisibility(View.GONE);

		} else if (v.getId() == R.id.Adding_text_layout_view) { // ADd texts
																// layout
			stickerView.setFreHandDrawMode(false);
			if (textDialog.getVisibility() == View.VISIBLE) {
				textDialog.setVisibility(View.GONE);
			} else {
				textStyleOptions.setVisibility(View.GONE);
				textureOptions.setVisibility(View.GONE);
				stickerOptions.setVisibility(View.GONE);
				templateOptions.setVisibility(View.GONE);
				photoStyleOptions.setVisibility(View.GONE);

				showFontDialog();

			}

		} else if (v.getId() == R.id.Refresh_click_imgves) {
			// Undo and redo switch freehand mode on before acting on the drawing history.
			stickerView.setFreHandDrawMode(true);
			stickerView.undoDrawing();

		} else if (v.getId() == R.id.Dont_refresh_imgsvs) {
			stickerView.setFreHandDrawMode(true);
			stickerView.redoDrawing();

		} else if (v.getId() == R.id.Save_done_imgvs) { // Done

			stickerView.setFreHandDrawMode(false);
			if (photoStyleOptions.isShown()) {
				photoStyleOptions.setVisibility(View.GONE);
			}

		} else if (v.getId() == R.id.Size_for_imagesview_bruses) { // for adding
																	// size
																	// with
																	// seekbar

			stickerView.setFreHandDrawMode(true);
			// INVISIBLE keeps the bar's layout space, so hiding it does not shift the views around
			// it.
			if (brushSizeBar.isShown()) {
				brushSizeBar.setVisibility(View.INVISIBLE);
			} else {
				brushSizeBar.setVisibility(View.VISIBLE);
			}

		} else if (v.getId() == R.id.Color_Btn_fot_imges) { // choose drawing color
			stickerView.setFreHandDrawMode(true);
			colorForText = false;
			openColorPicker();

		} else if (v.getId() == R.id.Done_Texts) { // for adding text
			// After the text is added, the input panel slides down out of view and the text style
			// panel opens.
			addTextSticker();
			textDialog.setVisibility(View.INVISIBLE);
			textDialog.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.anim_tp_to_bt));
			textStyleOptions.setVisibility(View.VISIBLE);

		} else if (v.getId() == R.id.Color_for_Textviews) { // choose text color
			stickerView.setFreHandDrawMode(false);
			colorForText = true;
			openColorPicker();

		} else if (v.getId() == R.id.Text_Font_Save) {

			textStyleOptions.setVisibility(View.GONE);

		} else if (v.getId() == R.id.Save_img_creations) { // save
			try{
			// Saving is allowed only once nextRectIndex has passed the frame's rect count. It
			// starts at 1, so a 3-rect frame needs 3 photos added. An exception during capture or
			// save shows the failure toast.
			if (nextRectIndex > stickerView.getNumberOfRectInFrame()) {
				if (captureCanvas() != null) {
					saveBitmap(captureCanvas());
				} else
					Toast.makeText(this, "Something Wrong Please Try Again !!!",
							Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "Please Add photo and create collage !!!",
						Toast.LENGTH_LONG).show();
			}
			}
			catch(Exception e){
				Toast.makeText(this, "Something Wrong Please Try Again !!!",
						Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Opens a new full-screen font editor dialog on each call and binds its tab icons, grids and
	 * opacity bar to listeners. The bottom area gets screenHeight / 2.2 pixels, so 1920 gives 872.
	 * The soft keyboard is then forced up.
	 */
	private void showFontDialog() {
		fontDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		fontDialog.setContentView(R.layout.xmlabc34);

		fontDialog.setCancelable(true);
		fontDialog.setCanceledOnTouchOutside(true);

		fontDialog.show();

		RelativeLayout bottomLayout = (RelativeLayout) fontDialog
				.findViewById(R.id.Bottom_font_all_style_rel);
		bottomLayout.getLayoutParams().height = (int) (screenHeight / 2.2);
		
keyboardIcon=(ImageView)fontDialog.findViewById(R.id.Font_keyboard);
		fontStyleIcon = (ImageView) fontDialog.findViewById(R.id.Font_style);
		fontColorIcon = (ImageView) fontDialog.findViewById(R.id.Font_color);
		fontBackIcon = (ImageView) fontDialog.findViewById(R.id.FOnt_backs_color);
		fontBoldIcon = (ImageView) fontDialog.findViewById(R.id.Font_bolod_or_not);
		fontDoneIcon = (ImageView) fontDialog.findViewById(R.id.Font_dones);
		textView = (BackAwareEditText) fontDialog
				.findViewById(R.id.Text_show_in_editions);
		

		
		fontStylesGrid = (GridView) fontDialog.findViewById(R.id.Font_styles);
		fontColorGrid = (GridView) fontDialog
				.findViewById(R.id.Font_color_grids);
		fontBackgroundGrid = (GridView) fontDialog
				.findViewById(R.id.Font_color_backgrounds);
		
		fontBackColors=(LinearLayout)fontDialog.findViewById(R.id.Font_Back_colors);
		fontOpacityBar = (SeekBar)fontDialog.findViewById(R.id.Font_Back_opocitys);
		
		// Centers the preview text inside its field.
		textView.setGravity(Gravity.CENTER);
		
		fontOpacityBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
		
		fontDoneIcon.setOnClickListener(new TextConfirmClickListener(this));
		fontBackIcon.setOnClickListener(new FirstTabClickListener(this));
		fontBoldIcon.setOnClickListener(new AlignToggleClickListener(this));
		fontColorIcon.setOnClickListener(new SecondTabClickListener(this));
		fontStyleIcon.setOnClickListener(new ThirdTabClickListener(this));
		keyboardIcon.setOnClickListener(new KeyboardShowClickListener(this));
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);

	}
	

	/**
	 * Hides the soft keyboard for the window that holds the given view.
	 */
	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Builds a new full-screen sticker dialog on each call. The grid starts on the default sticker
	 * list, and each of the eleven category icons gets its own listener.
	 */
	private void showStickerDialog() {

		stickerDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.xmlabc23);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);

		stickerGrid = (GridView) stickerDialog.findViewById(R.id.Strc_Grid_views);
		stickerAdapter = new StickerGridAdapter(this,
				R.layout.xmlabc31, StickerLists.defaultStickers,
				this);
		stickerGrid.setAdapter(stickerAdapter);

		emojisIcon = (ImageView) stickerDialog.findViewById(R.id.Str_emojis);
		swapsIcon = (ImageView) stickerDialog.findViewById(R.id.Str_swaps);
		lovelyIcon = (ImageView) stickerDialog.findViewById(R.id.Str_lovely);
		emotionsIcon = (ImageView) stickerDialog.findViewById(R.id.Str_emotions);
		hungryIcon = (ImageView) stickerDialog.findViewById(R.id.Str_hungry);
		flowersIcon = (ImageView) stickerDialog.findViewById(R.id.Str_flowers);
		bodyPartsIcon = (ImageView) stickerDialog
				.findViewById(R.id.Str_humanbody_parts);
		textImagesIcon = (ImageView) stickerDialog
				.findViewById(R.id.Str_text_imgs);
		vectorsIcon = (ImageView) stickerDialog.findViewById(R.id.Str_vectores);
		flagsIcon = (ImageView) stickerDialog.findViewById(R.id.Str_flages);
		moreIcon = (ImageView) stickerDialog.findViewById(R.id.Str_mores);

		emojisIcon.setOnClickListener(new ToolClickListener(this));

		swapsIcon.setOnClickListener(new ToolBClickListener(this));

		lovelyIcon.setOnClickListener(new ToolCClickListener(this));

		emotionsIcon.setOnClickListener(new ToolDClickListener(this));

		hungryIcon.setOnClickListener(new ToolEClickListener(this));

		flowersIcon.setOnClickListener(new ToolFClickListener(this));

		bodyPartsIcon.setOnClickListener(new ToolGClickListener(this));

		textImagesIcon.setOnClickListener(new ToolHClickListener(this));

		vectorsIcon.setOnClickListener(new ToolIClickListener(this));

		flagsIcon.setOnClickListener(new ToolJClickListener(this));

		moreIcon.setOnClickListener(new ToolKClickListener(this));
		
		stickerDialog.show();
	}
	

	/**
	 * Hands the captured bitmap to SaveImageTask.
	 */
	private void saveBitmap(Bitmap b) {
		new SaveImageTask(this, b).execute();
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and resumed after it resumes, and only
		// when it was created.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null){
			adView.resume();
		}
	}

	/**
	 * Shows the interstitial when one is ready; otherwise requests a load so a later call can show
	 * it.
	 */
	final void showInterstitialOrSkip() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Skips the request when an ad is already loaded; interstitialAd must be non-null, which
	 * onCreate ensures before its first call.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true)
					.build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onFontSelected(Object font) {
		// The font object's string form is used as the asset path; createFromAsset throws when no
		// such asset exists.
		Typeface tf = Typeface.createFromAsset(getAssets(), font.toString());
		textView.setTypeface(tf);
	}

	@Override
	public void onFontColorSelected(int color) {
		// A swatch equal to the color parsed from "#123123" opens a custom picker starting at red;
		// any other swatch colors the text directly.
		if (Color.parseColor("#123123") == color) {
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,
					Color.RED, true, new TextColorPickerListener(this));

			dialog.show();
		} else {
			textView.setTextColor(color);
		}

	}

	@Override
	public void onFontBackColorSelected(int color) {

		// The "#f2f1f0" swatch opens a custom picker, the "#123123" swatch clears the background
		// and sets backgroundColor to 0, and any other color is applied as is. The opacity bar
		// resets to 255 after each choice.
		if (Color.parseColor("#f2f1f0") == color) {
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,
					Color.RED, true, new BackgroundColorPickerListener(this));

			dialog.show();
		} else if (Color.parseColor("#123123") == color) {
			backgroundColor=0;
			textView.setBackgroundColor(Color.TRANSPARENT);
		}

		else {
			backgroundColor=color;
			textView.setBackgroundColor(color);
		}
		fontOpacityBar.setProgress(255);
	}

	/**
	 * A view that has not been measured is measured and laid out at the origin before drawing; one
	 * that has been is laid out at its own position and drawn at its current size.
	 */
	public static Bitmap captureView(View v) {
		Bitmap screenshot;
		if(v.getMeasuredHeight() <= 0) {
		    v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    screenshot = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		    Canvas c = new Canvas(screenshot);
		    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		    v.draw(c);

		} else {
		    screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		    Canvas c = new Canvas(screenshot);
		    v.layout(v.getLeft(), v.getTop(), v.getRight(),v.getBottom());
		    v.draw(c);

		}
		return screenshot;

	}

	/**
	 * Returns a new bitmap with a black shadow behind the input. extractAlpha applies a SOLID blur
	 * of radius 15, and the offset array gives where that larger alpha image starts relative to
	 * the original, negative when the blur spreads past the edges. The original is drawn on top,
	 * and the result keeps the input's size, so shadow beyond its edges is cut off.
	 */
	public Bitmap blurShadow(Bitmap bitmap){
	    int width = bitmap.getWidth(), height = bitmap.getHeight();

	    Bitmap shadow = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(shadow);
	    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

	    Paint blurPaint = new Paint();
	    blurPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));

	    int[] offset = new int[2];
	    Bitmap bmAlpha = bitmap.extractAlpha(blurPaint, offset);

	    Paint shadowPaint = new Paint();
	    shadowPaint.setColor(Color.BLACK);
	    c.drawBitmap(bmAlpha, offset[0], offset[1], shadowPaint);
	    // The extracted alpha bitmap is recycled once drawn, since nothing else keeps a reference
	    // to it.
	    bmAlpha.recycle();

	    c.drawBitmap(bitmap, 0, 0, null);

	    return shadow;
	}

}
