/*
 * Erases a cover over the child views and tracks how much of it is gone. onSizeChanged creates the
 * cover bitmap and the cell grid, and reset paints the drawable onto the bitmap and empties the
 * grid. dispatchDraw then draws the bitmap over the children. Touch events become segments for
 * scratch, which erases each segment and marks the cells it reaches. Both setScratchDrawable and a
 * size change call reset, so the drawable may be set before or after layout.
 */
package com.garneria.videodekhepaisekamaye.Last_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A scratch card: the scratch drawable covers the card's content, and the finger erases the cover
 * along its path. The cleared share is kept on a coarse grid of cells, each half a stroke wide; a
 * cell counts as cleared once the stroke has passed over its centre. When the finger lifts, the
 * listener gets the cleared share of the card, from 0 to 1.
 */
public class Last_ScratchCardView extends FrameLayout {

    public interface OnScratchListener {
        void onScratch(Last_ScratchCardView view, float percent);
    }

    public OnScratchListener scratchListener;
    public Drawable scratchDrawable;
    /**
     * Layer the size of the view that holds the cover and takes the erase strokes; it is null
     * while the view has no size.
     */
    public Bitmap coverBitmap;
    public Canvas coverCanvas;
    public Paint erasePaint;
    public float strokeWidth;
    public float lastX;
    public float lastY;
    public float cellSize;
    public int columns;
    public int rows;
    /**
     * Row-major grid with index row * columns + column. clearedCount always equals its number of
     * true entries.
     */
    public boolean[] clearedCells;
    public int clearedCount;

    public Last_ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // 30 dp in pixels; at a density of 2 that is 60 px, which gives 30 px cells.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        cellSize = strokeWidth / 2;
        clearedCells = new boolean[0];
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes stroked pixels fully transparent instead of painting them. Round caps let a
        // zero-length stroke clear a disc.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(strokeWidth);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.scratchListener = listener;
    }

    public void setScratchDrawable(Drawable drawable) {
        this.scratchDrawable = drawable;
        reset();
    }

    /**
     * Covers the whole card again and forgets every cleared cell.
     */
    public void reset() {
        // Built from the current grid, so it stays empty until onSizeChanged runs, and the
        // fraction reads 0 until then.
        clearedCells = new boolean[columns * rows];
        clearedCount = 0;
        if (coverBitmap != null) {
            // Wipes old pixels first so that any transparent parts of the drawable do not keep
            // earlier cover beneath them.
            coverBitmap.eraseColor(Color.TRANSPARENT);
            if (scratchDrawable != null) {
                scratchDrawable.setBounds(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());
                scratchDrawable.draw(coverCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
            // Rounds up so that partial edge cells still count: a width of 100 px with 30 px cells
            // gives 4 columns.
            columns = (int) Math.ceil(w / cellSize);
            rows = (int) Math.ceil(h / cellSize);
        } else {
            coverBitmap = null;
            coverCanvas = null;
            columns = 0;
            rows = 0;
        }
        // A new size brings a blank bitmap, so the cover is redrawn and any progress made so far
        // is lost.
        reset();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first and the cover on top, so content shows only where the cover was
        // erased.
        super.dispatchDraw(canvas);
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A zero-length segment at the down point clears a dot there.
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scratch(lastX, lastY, x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Erases the final stretch before the listener reads the fraction; a cancel counts
                // the same as a lift.
                scratch(lastX, lastY, x, y);
                if (scratchListener != null) {
                    scratchListener.onScratch(this, getClearedFraction());
                }
                break;
            default:
                return false;
        }
        // This point becomes the start of the next segment.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Erases the cover along the segment and marks every cell whose centre lies within half a
     * stroke of it.
     */
    public void scratch(float x0, float y0, float x1, float y1) {
        if (coverCanvas == null) {
            return;
        }
        coverCanvas.drawLine(x0, y0, x1, y1, erasePaint);
        float radius = strokeWidth / 2;
        // Only cells in the segment's bounding box, grown by the radius and clamped to the grid,
        // can be reached. For example, x from 40 to 100 with radius 30 and 30 px cells gives
        // columns 0 to 4.
        int firstColumn = Math.max(0, (int) ((Math.min(x0, x1) - radius) / cellSize));
        int lastColumn = Math.min(columns - 1, (int) ((Math.max(x0, x1) + radius) / cellSize));
        int firstRow = Math.max(0, (int) ((Math.min(y0, y1) - radius) / cellSize));
        int lastRow = Math.min(rows - 1, (int) ((Math.max(y0, y1) + radius) / cellSize));
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                int cell = row * columns + column;
                // Skipping cells already cleared stops clearedCount from counting a cell twice.
                // The test uses the cell's centre, so column 2 is tested at x 75.
                if (!clearedCells[cell] && distanceToSegment((column + 0.5f) * cellSize, (row + 0.5f) * cellSize, x0, y0, x1, y1) <= radius) {
                    clearedCells[cell] = true;
                    clearedCount++;
                }
            }
        }
        invalidate();
    }

    /**
     * Clamps the projection t to 0..1, so a point past either end is measured to that end. A
     * zero-length segment is measured to its single point. For example, point (3,4) against
     * (0,0)-(0,10) gives t 0.4, nearest point (0,4) and distance 3.
     */
    public static float distanceToSegment(float px, float py, float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((px - x0) * dx + (py - y0) * dy) / lengthSquared));
        return (float) Math.hypot(px - (x0 + t * dx), py - (y0 + t * dy));
    }

    /**
     * The cleared share of the card, from 0 to 1; 0 before the card has a size.
     */
    public float getClearedFraction() {
        // With 20 cells of which 5 are cleared, this gives 0.25.
        return clearedCells.length == 0 ? 0 : (float) clearedCount / clearedCells.length;
    }
}
