package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage canvas of the editor. It draws, in this order: the frame texture scaled into
 * frameRect, the photos each clipped to its cell path, the add-photo icon of every cell that has
 * no photo yet, the stickers and texts, and the free-hand strokes.
 *
 * frameRect is a square centred on the screen size given to initFrame. The frame tables are in
 * frame-bitmap pixels (a 600-pixel frame) and map to the view as point * scale + frameRect's
 * top-left corner, with scale = frameRect's side / frame bitmap size, as Cadbh1.mapToCanvas does.
 */
public class Cadbk1 extends View {

	/** Request code passed to onPhotoRequested for a tap on an add-photo icon. */
	static final int REQUEST_PHOTO = 100;
	/** Frame table size, used for the mapping while no frame bitmap is set. */
	private static final int FRAME_SIZE = 600;

	/**
	 * Empty until initFrame runs; while it is empty, placeSticker uses the size it is given
	 * instead.
	 */
	public RectF frameRect = new RectF();

	private Bitmap frameBitmap;
	private Bitmap textureBitmap;
	private Bitmap addPhotoBitmap;
	/**
	 * One [x, y] per cell in frame-bitmap pixels; its length is the cell count.
	 */
	private float[][] framePoints;
	private int photoCount;

	// photos, stickers and texts in the order they were added (later ones on top)
	private final List<StickerItem> items = new ArrayList<StickerItem>();

	private final List<Stroke> strokes = new ArrayList<Stroke>();
	/**
	 * Strokes taken back by undo, newest last; emptied as soon as a new stroke starts.
	 */
	private final List<Stroke> redoStrokes = new ArrayList<Stroke>();
	private boolean freeHandMode;
	private int drawColor = 0xFFF31919;
	private int brushSize = 10;

	private OnStickerListener stickerListener;
	private OnStickerSelectListener selectListener;

	private Bitmap canvasBitmap;
	private Canvas canvas;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean moved;
	private StickerItem dragItem;
	private Stroke currentStroke;

	/** One free-hand line with the colour and width it was drawn with. */
	private static class Stroke {
		final Path path = new Path();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Stroke(int color, float width) {
			paint.setColor(color);
			paint.setStrokeWidth(width);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
		}
	}

	public Cadbk1(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movement shorter than this still counts as a tap, not a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	// ---- frame ----

	/** Sets the frame square for the screen size and shows the add-photo icons of frameId. */
	public void initFrame(int frameId, Bitmap addPhotoBitmap, Point screenSize) {
		this.addPhotoBitmap = addPhotoBitmap;
		// Largest centred square. For example, a 1080x1920 screen gives side 1080, left 0 and top
		// 420.
		float side = Math.min(screenSize.x, screenSize.y);
		float left = (screenSize.x - side) / 2f;
		float top = (screenSize.y - side) / 2f;
		frameRect.set(left, top, left + side, top + side);
		// Keeps the current frame bitmap; only the cell table changes here.
		setFrame(frameBitmap, frameId);
	}

	/** Switches to another frame: its bitmap (the mask source of the texture) and its cells. */
	public void setFrame(Bitmap bitmap, int frameId) {
		frameBitmap = bitmap;
		framePoints = new CollageApplication().getFramePoints(frameId);
		invalidate();
	}

	public void setFrameBitmap(Bitmap bitmap) {
		frameBitmap = bitmap;
	}

	public Bitmap getFrameBitmap() {
		return frameBitmap;
	}

	/** The frame's shape filled with a texture or colour, drawn scaled into frameRect. */
	public void setTextureBitmap(Bitmap bitmap) {
		textureBitmap = bitmap;
		invalidate();
	}

	public int getNumberOfRectInFrame() {
		return framePoints == null ? 0 : framePoints.length;
	}

	public void setPhotoCount(int count) {
		photoCount = count;
	}

	// ---- items ----

	public List<StickerItem> getStickers() {
		return items;
	}

	public void clearStickers() {
		items.clear();
	}

	public void removeItem(Object item) {
		items.remove(item);
	}

	public void addSticker(StickerItem item) {
		items.add(item);
		invalidate();
	}

	public void addText(TextSticker text) {
		addSticker(text);
	}

	/** Adds a sticker made from a drawable resource, centred on the frame. */
	public void addStickerResource(int res) {
		// The sticker goes last in items, so placeSticker below picks it up.
		StickerItem item = new StickerItem(BitmapFactory.decodeResource(getResources(), res), getResources());
		item.setSticker(true);
		item.setInFrame(false);
		addSticker(item);
		placeSticker(getContext(), true, new int[] { getWidth(), getHeight() });
	}

	/** The cell of a photo on this canvas, or null. */
	public StickerSlot findSlot(Object item) {
		// items holds only StickerItem, so an object found there can be cast.
		return items.contains(item) ? ((StickerItem) item).getSlot() : null;
	}

	/**
	 * Fits the last added item: with a clip path, it covers the path's bounds and becomes the
	 * photo of that cell (clipped to the path); without one it fits inside rect.
	 */
	public void placeInFrame(Context ctx, RectF rect, Path clipPath) {
		if (items.isEmpty()) {
			return;
		}
		StickerItem item = items.get(items.size() - 1);
		if (clipPath != null) {
			// Index -1 matches no cell, so that cell keeps its add icon until setStickerIndex
			// gives the real index.
			item.setSlot(new StickerSlot(-1, clipPath));
			fit(item, pathBounds(clipPath), true);
		} else {
			fit(item, rect, false);
		}
		invalidate();
	}

	/** Sets the cell index (0-based) of the last added photo; that cell loses its add icon. */
	public void setStickerIndex(int index) {
		// Searches from the end, so the photo placed most recently gets the index.
		for (int i = items.size() - 1; i >= 0; i--) {
			StickerItem item = items.get(i);
			if (!item.isSticker() && item.getSlot() != null) {
				// Cells are counted from 0 here but from 1 in onPhotoRequested.
				item.getSlot().setIndex(index);
				break;
			}
		}
		invalidate();
	}

	/**
	 * Places the last added sticker at its own size, shrunk to fit the frame area if larger, and
	 * centred on it when centered is true. size is the area used while no frame is set.
	 */
	public void placeSticker(Context ctx, boolean centered, int[] size) {
		if (items.isEmpty()) {
			return;
		}
		StickerItem item = items.get(items.size() - 1);
		RectF area = frameRect.isEmpty() ? new RectF(0, 0, size[0], size[1]) : frameRect;
		// Capped at 1, so a sticker is never enlarged. For example, a 2000x1000 sticker in a 1080
		// square gets 0.54 and becomes 1080x540.
		float scale = Math.min(1f, Math.min(area.width() / item.bitmap.getWidth(),
				area.height() / item.bitmap.getHeight()));
		item.matrix.setScale(scale, scale);
		if (centered) {
			item.matrix.postTranslate(area.centerX() - item.bitmap.getWidth() * scale / 2f,
					area.centerY() - item.bitmap.getHeight() * scale / 2f);
		}
		updateBounds(item);
		invalidate();
	}

	/** A canvas the size of this view. */
	public Canvas getCanvas() {
		// Before layout the width and height are 0, and Bitmap.createBitmap rejects a zero size.
		int w = Math.max(1, getWidth());
		int h = Math.max(1, getHeight());
		// Reused while the view size stays the same, so earlier drawing on it is kept.
		if (canvasBitmap == null || canvasBitmap.getWidth() != w || canvasBitmap.getHeight() != h) {
			canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(canvasBitmap);
		}
		return canvas;
	}

	// ---- free-hand drawing ----

	public void setFreHandDrawMode(boolean enabled) {
		freeHandMode = enabled;
	}

	public void setDrawColor(int color) {
		drawColor = color;
	}

	public void setBrushSize(int size) {
		brushSize = size;
	}

	public void undoDrawing() {
		if (!strokes.isEmpty()) {
			// Undo and redo move strokes between the two lists last-in first-out.
			redoStrokes.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	public void redoDrawing() {
		if (!redoStrokes.isEmpty()) {
			strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
			invalidate();
		}
	}

	// ---- listeners ----

	public void setOnStickerListener(OnStickerListener listener) {
		stickerListener = listener;
	}

	public void setOnStickerSelectListener(OnStickerSelectListener listener) {
		selectListener = listener;
	}

	// ---- drawing ----

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		if (textureBitmap != null) {
			// Stretched to the square, so a texture that is not square loses its aspect ratio.
			c.drawBitmap(textureBitmap, null, frameRect, paint);
		}
		for (StickerItem item : items) {
			if (!item.isSticker()) {
				drawPhoto(c, item);
			}
		}
		// The icons go over the photos but under the stickers and texts.
		if (addPhotoBitmap != null) {
			for (int i = 0; i < getNumberOfRectInFrame(); i++) {
				if (!hasPhoto(i)) {
					c.drawBitmap(addPhotoBitmap, null, iconRect(i), paint);
				}
			}
		}
		for (StickerItem item : items) {
			if (item.isSticker()) {
				c.drawBitmap(item.bitmap, item.matrix, paint);
			}
		}
		for (Stroke stroke : strokes) {
			c.drawPath(stroke.path, stroke.paint);
		}
	}

	private void drawPhoto(Canvas c, StickerItem item) {
		StickerSlot slot = item.getSlot();
		if (slot == null) {
			c.drawBitmap(item.bitmap, item.matrix, paint);
			return;
		}
		// refit on every draw: the effect and flip flows put a new bitmap into the item
		fit(item, pathBounds(slot.getPath()), true);
		c.save();
		c.clipPath(slot.getPath());
		c.drawBitmap(item.bitmap, item.matrix, paint);
		c.restore();
	}

	/** Scales the item to cover (or fit inside) target, centred on it. */
	private static void fit(StickerItem item, RectF target, boolean cover) {
		float w = item.bitmap.getWidth();
		float h = item.bitmap.getHeight();
		// Cover fills the target and may overflow it; fit stays inside. For example, 400x300 into
		// 200x200 gives cover 0.667 (267x200) and fit 0.5 (200x150).
		float scale = cover ? Math.max(target.width() / w, target.height() / h)
				: Math.min(target.width() / w, target.height() / h);
		item.matrix.setScale(scale, scale);
		item.matrix.postTranslate(target.centerX() - w * scale / 2f, target.centerY() - h * scale / 2f);
		updateBounds(item);
	}

	private static void updateBounds(StickerItem item) {
		// Hit tests use these bounds, so they must be refreshed after every matrix change.
		item.bounds.set(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
		item.matrix.mapRect(item.bounds);
	}

	private static RectF pathBounds(Path path) {
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		return bounds;
	}

	private static boolean pathContains(Path path, float x, float y) {
		RectF b = pathBounds(path);
		Region region = new Region();
		// The clip is rounded outward so that pixels on the path's edge are still inside the
		// region.
		region.setPath(path, new Region((int) Math.floor(b.left), (int) Math.floor(b.top),
				(int) Math.ceil(b.right), (int) Math.ceil(b.bottom)));
		return region.contains((int) x, (int) y);
	}

	private boolean hasPhoto(int cell) {
		for (StickerItem item : items) {
			// Photos whose cell index is still -1 never match, so their cell keeps its icon.
			if (!item.isSticker() && item.getSlot() != null && item.getSlot().getIndex() == cell) {
				return true;
			}
		}
		return false;
	}

	/** The add-photo icon of a cell, centred on the cell's frame point mapped into the view. */
	private RectF iconRect(int cell) {
		// Frame pixels to view pixels. For example, a 1080 square over a 600 frame gives scale
		// 1.8, so point (150, 300) lands at (270, 540) from the square's corner.
		float scale = frameRect.width() / (frameBitmap != null ? frameBitmap.getWidth() : FRAME_SIZE);
		float x = framePoints[cell][0] * scale + frameRect.left;
		float y = framePoints[cell][1] * scale + frameRect.top;
		float hw = addPhotoBitmap.getWidth() / 2f;
		float hh = addPhotoBitmap.getHeight() / 2f;
		return new RectF(x - hw, y - hh, x + hw, y + hh);
	}

	// ---- touch ----

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (freeHandMode) {
			// In free-hand mode every touch draws; nothing can be selected or dragged.
			drawStroke(event.getAction(), x, y);
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			moved = false;
			dragItem = movableItemAt(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
				moved = true;
			}
			if (moved) {
				if (dragItem != null) {
					// The move is measured from the previous event. lastX starts at the down
					// point, so the distance covered before the slop is passed is not lost.
					dragItem.matrix.postTranslate(x - lastX, y - lastY);
					updateBounds(dragItem);
					invalidate();
				}
				lastX = x;
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				onTap(x, y);
			}
			dragItem = null;
			break;
		default:
			// Covers ACTION_CANCEL and similar events: any drag stops without a tap.
			dragItem = null;
			break;
		}
		// Returning true keeps the MOVE and UP events of this gesture coming.
		return true;
	}

	private void drawStroke(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// Added on DOWN so the line shows while it is being drawn; a new line empties the redo
			// list.
			currentStroke = new Stroke(drawColor, brushSize);
			currentStroke.path.moveTo(x, y);
			strokes.add(currentStroke);
			redoStrokes.clear();
		} else if (currentStroke != null
				&& (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
			currentStroke.path.lineTo(x, y);
			if (action == MotionEvent.ACTION_UP) {
				// Later MOVE events do nothing until the next DOWN starts a new stroke.
				currentStroke = null;
			}
		}
		invalidate();
	}

	/** The topmost sticker or text under the point that may be dragged. */
	private StickerItem movableItemAt(float x, float y) {
		for (int i = items.size() - 1; i >= 0; i--) {
			StickerItem item = items.get(i);
			if (item.isSticker() && item.contains(x, y)) {
				// A fixed text on top blocks the items under it: the search stops there with no
				// result instead of going on to them.
				boolean movable = !(item instanceof TextSticker) || ((TextSticker) item).movable;
				return movable ? item : null;
			}
		}
		return null;
	}

	/** Topmost first: stickers and texts, then the add-photo icons, then the photos. */
	private void onTap(float x, float y) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).isSticker() && items.get(i).contains(x, y)) {
				select(i, x, y);
				return;
			}
		}
		if (addPhotoBitmap != null) {
			for (int i = 0; i < getNumberOfRectInFrame(); i++) {
				if (!hasPhoto(i) && iconRect(i).contains(x, y)) {
					if (stickerListener != null) {
						// Cells are reported from 1; setStickerIndex expects them from 0.
						stickerListener.onPhotoRequested(REQUEST_PHOTO, i + 1);
					}
					return;
				}
			}
		}
		for (int i = items.size() - 1; i >= 0; i--) {
			StickerItem item = items.get(i);
			// A photo in a cell is hit by the cell's shape, not by its bitmap bounds, which
			// overflow the cell in cover mode.
			if (!item.isSticker() && (item.getSlot() != null ? pathContains(item.getSlot().getPath(), x, y)
					: item.contains(x, y))) {
				select(i, x, y);
				return;
			}
		}
	}

	private void select(int index, float x, float y) {
		if (selectListener != null) {
			// index is the item's position at tap time; it changes after removeItem or
			// clearStickers.
			selectListener.onStickerSelected(items.get(index), new StickerCallback(x, y), index);
		}
	}
}
