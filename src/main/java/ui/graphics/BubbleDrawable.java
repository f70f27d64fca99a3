/*
 * Draws a filled speech bubble: a rounded rectangle plus a triangular tail on its top or bottom
 * edge, placed at a fraction of the width. Each draw rebuilds both shapes from the current bounds,
 * unites them with Path.op, and fills the result with one anti-aliased paint.
 */
package ui.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class BubbleDrawable extends Drawable {
    public final float cornerRadius;
    public final Paint fillPaint;
    /**
     * Fraction of the bounds width, measured from the left, where the tail tip sits. 0.5 centers
     * the tip, and the value is not clamped.
     */
    public float pointerPosition;
    public boolean pointsUp;
    /**
     * Height reserved for the tail between the bounds edge and the rectangle.
     */
    public final float tailOffset;
    public final Path bubblePath = new Path();
    public final Path tailPath = new Path();
    public final RectF bubbleRect = new RectF();
    public final Path combinedPath = new Path();
    public final float tailWidth;

    public BubbleDrawable(float f, float f2, float f3, int i) {
        this.cornerRadius = f;
        this.tailWidth = f2;
        this.tailOffset = f3;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(i);
        this.fillPaint = paint;
        this.pointsUp = true;
        this.pointerPosition = 0.5f;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Path path = this.combinedPath;
        path.reset();
        Path path2 = this.bubblePath;
        path2.reset();
        Path path3 = this.tailPath;
        path3.reset();
        if (!bounds.isEmpty()) {
            float f = bounds.left;
            float f2 = bounds.top;
            float f3 = bounds.right;
            float f4 = bounds.bottom;
            // The corner radius is capped at half the shorter side: 200×40 bounds with radius 30
            // give min(20, 100) = 20.
            float fMin = Math.min((f4 - f2) / 2.0f, (f3 - f) / 2.0f);
            float f5 = this.cornerRadius;
            if (f5 > fMin) {
                f5 = fMin;
            }
            float width = f + (this.pointerPosition * bounds.width());
            if (this.pointsUp) {
                float f6 = f2 + this.tailOffset;
                // The tail tip touches the bounds top, and its base and the rectangle's top both
                // lie at tailOffset − 1.5. For example, top 0 and offset 10 put them at y 8.5.
                float f7 = f6 - 1.5f;
                this.bubbleRect.set(f, f7, f3, f4);
                path2.addRoundRect(this.bubbleRect, f5, f5, Path.Direction.CW);
                path3.moveTo(width, f2);
                // tailWidth is half the base, so the base spans the tip x ± tailWidth.
                path3.lineTo(width - this.tailWidth, f7);
                path3.lineTo(width + this.tailWidth, f7);
            } else {
                // Mirror of the upward case: bottom 100 and offset 10 put the base and the
                // rectangle bottom at y 91.5.
                float f8 = (f4 - this.tailOffset) + 1.5f;
                this.bubbleRect.set(f, f2, f3, f8);
                path2.addRoundRect(this.bubbleRect, f5, f5, Path.Direction.CW);
                path3.moveTo(width, f4);
                path3.lineTo(width + this.tailWidth, f8);
                path3.lineTo(width - this.tailWidth, f8);
            }
            path3.close();
            path.op(path2, path3, Path.Op.UNION);
        }
        // With empty bounds the reset path is still drawn, which paints nothing.
        canvas.drawPath(path, this.fillPaint);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        this.fillPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
