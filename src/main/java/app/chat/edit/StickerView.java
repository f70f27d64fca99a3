/*
 * Frame layout that shows a sticker's text in a centred child TextView. When selected, it also
 * draws a dashed border with a round handle at each corner on top of that child. The border and
 * handle sizes are converted from dp using the display density once in the constructor. The paints
 * are set up there too and reused on every draw. setStickerSelected toggles the selection flag and
 * requests a redraw. The sticker text, color and weight fields are stored alongside the TextView
 * and exposed through getters.
 */
package app.chat.edit;

import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Gravity;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StickerView extends FrameLayout {
    public boolean selected;

    public final Paint dashPaint;
    public final Paint dashShadowPaint;
    public final float dashOnPx;
    public final float dashOffPx;
    public final float strokeWidthPx;
    public final float handleRadiusPx;
    public final Paint handleFillPaint = new Paint(1);
    public final Paint handleStrokePaint = new Paint(1);

    public final TextView textView;
    public String stickerText;
    public int stickerColor;
    public int stickerFontWeight;

    public StickerView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        textView.setTextSize(28.0f);
        textView.setShadowLayer(4.0f, 0.0f, 1.0f, -1728053248);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(16, 8, 16, 8);
        // The child is neither clickable nor focusable, so touches on the text are not consumed by
        // the TextView.
        textView.setClickable(false);
        textView.setFocusable(false);
        this.textView = textView;
        this.stickerText = "";
        this.stickerColor = -1;
        // Example at density 2: dash on and off are each 10 px, the stroke is 3 px and the handle
        // radius is 6 px.
        float density = getResources().getDisplayMetrics().density;
        this.dashOnPx = 5.0f * density;
        this.dashOffPx = 5.0f * density;
        this.strokeWidthPx = 1.5f * density;
        this.handleRadiusPx = 3.0f * density;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        this.dashPaint = paint;
        Paint shadowPaint = new Paint(1);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setColor(-16777216);
        this.dashShadowPaint = shadowPaint;
        Paint fillPaint = this.handleFillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        Paint strokePaint = this.handleStrokePaint;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(1.0f * density);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        // Padding is 4 dp but never below 4 px. At density 0.75 the 3 px result is raised to 4,
        // and at density 2 it is 8.
        int padding = (int) (4.0f * density);
        if (padding < 4) {
            padding = 4;
        }
        setPadding(padding, padding, padding, padding);
        // The text view sizes to its text and is centred.
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Children are drawn first, so the border and handles appear above the text.
        super.dispatchDraw(canvas);
        if (this.selected && getWidth() > 0 && getHeight() > 0) {
            // Dashed border drawn twice with shifted phase, then a colored handle at each corner
            float radius = this.handleRadiusPx;
            // The rectangle is inset by the handle radius on every side, so each corner circle,
            // centred on a rectangle corner, stays inside the view bounds. With radius 6 on a 100
            // by 40 view, the rectangle spans 6,6 to 94,34.
            float width = getWidth() - radius;
            float height = getHeight() - radius;
            float[] intervals = {this.dashOnPx, this.dashOffPx};
            Paint paint = this.dashPaint;
            paint.setStrokeWidth(this.strokeWidthPx);
            paint.setPathEffect(new DashPathEffect(intervals, 0.0f));
            canvas.drawRect(radius, radius, width, height, paint);
            Paint shadowPaint = this.dashShadowPaint;
            shadowPaint.setStrokeWidth(this.strokeWidthPx);
            // The second pass starts its dash pattern shifted by one dash length. With equal on
            // and off lengths, its dashes fall in the gaps of the first pass, so the border
            // alternates between the two paints.
            shadowPaint.setPathEffect(new DashPathEffect(intervals, this.dashOnPx));
            canvas.drawRect(radius, radius, width, height, shadowPaint);
            PointF[] corners = {new PointF(radius, radius), new PointF(width, radius), new PointF(width, height), new PointF(radius, height)};
            int[] colors = {-45745, -11264, -16205490, -15304705};
            // Corners are listed clockwise from top-left. Each takes the fill color at the same
            // index in the array, then gets a thin outline in the handle stroke paint drawn over
            // it.
            for (int i = 0; i < 4; i++) {
                PointF corner = corners[i];
                Paint fillPaint = this.handleFillPaint;
                fillPaint.setColor(colors[i]);
                canvas.drawCircle(corner.x, corner.y, radius, fillPaint);
                canvas.drawCircle(corner.x, corner.y, radius, this.handleStrokePaint);
            }
        }
    }

    public final int getStickerColor() {
        return this.stickerColor;
    }

    public final int getStickerFontWeight() {
        return this.stickerFontWeight;
    }

    public final String getStickerText() {
        return this.stickerText;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setStickerSelected(boolean selected) {
        // An unchanged state returns early and skips a needless invalidate.
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        invalidate();
    }
}
