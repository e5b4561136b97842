package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Bitmap placed around an origin point; bounds span twice the bitmap size in each direction.
 */
public class StickerItem2 {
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

	public StickerItem2(Bitmap bitmap, float originX, float originY) {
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
		canvas.drawBitmap(bitmap, centerX, centerY, paint);
		canvas.restore();
	}

	public Boolean contains(float x, float y) {
		return bounds.contains(x, y);
	}

}
