/*
 * Draws a chat bubble from a rounded rectangle inset from one side and a tail shape parsed from
 * vector path data. The tail is scaled to pixels by density and flipped horizontally when
 * mirrored. Each draw rebuilds the rectangle and the transformed tail and fills their union.
 * getPadding keeps content clear of the tail side.
 */
package ui.graphics;

import Q4.I5_2;

import androidx.core.graphics.PathParser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class SpeechTailDrawable extends Drawable {
    public static final int DEFAULT_SIZE = 0;
    public final float cornerRadius;
    public final float density;
    public final Paint fillPaint;
    public final Matrix matrix;
    public final boolean mirrored;
    public final Path outlinePath;
    public final int paddingPx;
    public final float tailInset;

    public final Path tailShape;
    public final float tailSize;
    public final float tailTop;

    public SpeechTailDrawable(Context context, int i, boolean z) {
        // When mirrored, the inset, the tail and the padding all move from the left side to the
        // right side.
        this.mirrored = z;
        this.density = context.getResources().getDisplayMetrics().density;
        this.cornerRadius = context.getResources().getDimension(2131165726);
        this.tailInset = context.getResources().getDimension(2131165725);
        // Truncated to whole pixels because getPadding works in ints.
        this.paddingPx = (int) context.getResources().getDimension(2131165731);
        this.tailTop = context.getResources().getDimension(2131165730);
        // 21.8824 dp is the y of the path's starting point. draw offsets the tail by tailTop −
        // tailSize, so after scaling that point lands exactly tailTop below the bounds top.
        this.tailSize = this.density * 21.8824f;

        this.outlinePath = new Path();
        this.bubblePath = new Path();
        this.tailPath = new Path();
        // Tail outline in density-independent units, scaled by density when drawn
        this.tailShape = PathParser.createPathFromPathData("M0.540001,21.8824C-0.143511,21.5283 -0.187356,20.567 0.461081,20.1521L7.0265,15.9515C7.67494,15.5366 8.52933,15.9793 8.5644,16.7483L8.91954,24.5344C8.95462,25.3034 8.14407,25.822 7.46056,25.4679L0.540001,21.8824Z");
        this.bubbleRect = new RectF();
        this.matrix = new Matrix();
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(i);
        this.fillPaint = paint;
    }

    public final Path bubblePath;
    public final Path tailPath;
    public final RectF bubbleRect;

    @Override
    public final void draw(Canvas canvas) {
        if (getBounds().isEmpty()) {
            return;
        }
        float f = getBounds().left;
        float f2 = getBounds().top;
        float f3 = getBounds().right;
        float f4 = getBounds().bottom;
        float fMinOfFloat = I5_2.c(Math.min(this.cornerRadius, ((f4 - f2) / 2.0f) - 1.0f), this.density * 4.0f);
        // 8 dp is the narrowest the rectangle may get: with left 0, right 30, density 1 and
        // tailInset 40, the unmirrored left edge becomes min(40, 22) = 22.
        float f5 = this.density * 8.0f;
        Path path = this.bubblePath;
        path.reset();
        float f6 = this.tailInset;
        boolean z = this.mirrored;
        if (z) {
            this.bubbleRect.set(f, f2, I5_2.c(f3 - f6, f + f5), f4);
        } else {
            float f7 = f6 + f;
            float f8 = f3 - f5;
            this.bubbleRect.set(f7 > f8 ? f8 : f7, f2, f3, f4);
        }
        path.addRoundRect(this.bubbleRect, fMinOfFloat, fMinOfFloat, Path.Direction.CW);
        float f9 = f2 + (this.tailTop - this.tailSize);
        Matrix matrix = this.matrix;
        matrix.reset();
        if (z) {
            // A negative x scale flips the tail horizontally. Translating by the right edge then
            // places it in the right-hand inset strip, the mirror image of the left-hand case.
            matrix.setScale(-this.density, this.density);
            matrix.postTranslate(f3, f9);
        } else {
            matrix.setScale(this.density, this.density);
            matrix.postTranslate(f, f9);
        }
        Path path2 = this.tailPath;
        path2.reset();
        // addPath transforms a copy, so tailShape keeps its dp coordinates for the next draw.
        path2.addPath(this.tailShape, matrix);
        Path path3 = this.outlinePath;
        path3.reset();
        // The union makes the rectangle and the tail one outline, so their overlap is filled once
        // and a translucent color shows no darker seam.
        path3.op(path, path2, Path.Op.UNION);
        canvas.drawPath(path3, this.fillPaint);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // Only the tail side gets padding; the other sides are set to zero.
        padding.set(0, 0, 0, 0);
        if (this.mirrored) {
            padding.right = this.paddingPx;
        } else {
            padding.left = this.paddingPx;
        }
        return true;
    }

    @Override
    public final void setAlpha(int i) {
        this.fillPaint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }
}
