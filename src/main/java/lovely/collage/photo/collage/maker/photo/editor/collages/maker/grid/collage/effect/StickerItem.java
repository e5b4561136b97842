package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Bitmap placed around an origin point; bounds span twice the bitmap size in each direction.
 * Items made with (Bitmap, Resources) are the canvas items of Cadbk1 instead: photos, stickers and
 * texts, placed by {@link #matrix}, with {@link #bounds} the mapped bitmap rect.
 */
public class StickerItem {
	public static String keyPart = "k";
	public Bitmap bitmap;
	public float originX, originY;
	public float right, left, top, bottom;
	public float centerX, centerY;
	public RectF bounds = new RectF();
	public Matrix matrix = new Matrix();
	public Matrix savedMatrix = new Matrix();
	public float scale = 1f;
	public Boolean selected = false;
	private Paint paint = new Paint();
	public int colorIndex = 0;
	public int typeIndex = 0;
	public boolean isDeleted = false;
	private RectF rect;
	private StickerSlot slot;
	private String imagePath;
	// A photo is marked with setSticker(false); anything else (stickers, captured texts) is a sticker.
	private boolean sticker = true;
	private boolean inFrame = true;
	private boolean editable = true;
	private boolean centered = false;

	public StickerItem(Bitmap bitmap, Resources res) {
		this.bitmap = bitmap;
		// Origin, edges and centre stay 0 and the matrix stays identity. Bounds are the bitmap
		// rect at (0, 0) until the caller maps them.
		bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public StickerItem(Bitmap bitmap, float originX, float originY) {
		this.bitmap = bitmap;
		this.originX = originX;
		this.originY = originY;

		// For a 100x50 bitmap at origin (300, 200), bounds run from (200, 150) to (400, 250).
		this.left = originX - bitmap.getWidth();
		this.top = originY - bitmap.getHeight();
		this.right = originX + bitmap.getWidth();
		this.bottom = originY + bitmap.getHeight();
		bounds.set(left, top, right, bottom);

		// Draw position is offset by half the size, so the same bitmap draws at (250, 175).
		this.centerX = originX - bitmap.getWidth() / 2.0f;
		this.centerY = originY - bitmap.getHeight() / 2.0f;

		// Must run after left and top are set, since it translates by them.
		resetMatrix();
	}

	public void resetMatrix() {
		matrix.reset();
		// The matrix starts at the bounds' top-left corner, not at the draw position used in draw.
		matrix.postTranslate(left, top);

	}

	public void draw(Canvas canvas) {
		paint.setAntiAlias(true);
		canvas.save();
		// Draws at centerX, centerY only; matrix and scale are not applied here.
		canvas.drawBitmap(bitmap, centerX, centerY, paint);
		canvas.restore();
	}

	public Boolean contains(float x, float y) {
		// Bounds are twice the bitmap size, so a 100x50 bitmap drawn over 250..350 x 175..225
		// still takes taps anywhere in 200..400 x 150..250.
		return bounds.contains(x, y);
	}

	public void setRect(RectF rect) {
		this.rect = rect;
	}

	public StickerSlot getSlot() {
		return slot;
	}

	public void setSlot(StickerSlot slot) {
		this.slot = slot;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean isSticker() {
		return sticker;
	}

	public void setSticker(boolean sticker) {
		this.sticker = sticker;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setInFrame(boolean inFrame) {
		this.inFrame = inFrame;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

}
