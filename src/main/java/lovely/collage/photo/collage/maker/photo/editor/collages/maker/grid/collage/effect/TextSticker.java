package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text item of the canvas: the text drawn once into a bitmap in the given font (an asset path,
 * or the default font when null), size and colour. It is a sticker, so a tap offers to delete it.
 */
public class TextSticker extends StickerItem {
	public final String text;
	boolean movable = true;

	public TextSticker(String text, String fontPath, int size, int color, String hexColor,
			Resources res, Context context) {
		// The text is rendered once, so a new size, font or colour needs a new TextSticker.
		super(renderText(text, fontPath, size, color, context), res);
		this.text = text;
	}

	private static Bitmap renderText(String text, String fontPath, int size, int color, Context context) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		paint.setColor(color);
		if (fontPath != null) {
			paint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Sizes are at least 1 because createBitmap rejects zero. An empty text gives a
		// 1-pixel-wide bitmap.
		int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
		int height = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// ascent is negative, so a baseline at -ascent puts the tallest glyph's top at y 0.
		new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);
		return bitmap;
	}

	public void setMovable(boolean movable) {
		this.movable = movable;
	}
}
