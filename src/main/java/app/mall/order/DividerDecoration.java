/*
 * Draws a thin horizontal line beneath each visible RecyclerView row except the adapter's last
 * item. The line spans the list's inner width, between its left and right padding.
 */
package app.mall.order;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;

    public DividerDecoration() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the 1px width set here is replaced on every draw.
        Paint paint = new Paint(1);
        paint.setColor(Color.parseColor("#F0F0F0"));
        paint.setStrokeWidth(1.0f);
        this.paint = paint;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        float f = recyclerView.getResources().getDisplayMetrics().density;
        Paint paint = this.paint;
        // The width is half a dp in pixels: a density of 3.0 gives a 1.5px line.
        paint.setStrokeWidth(0.5f * f);
        float paddingLeft = recyclerView.getPaddingLeft();
        float width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Nothing is drawn when there is no adapter. NO_POSITION (-1) skips rows with no
            // adapter position, and the last adapter item gets no divider; with 5 items, only
            // positions 0 to 3 draw one.
            if (adapter != null && childAdapterPosition != -1 && childAdapterPosition < adapter.getItemCount() - 1) {
                // Adding translationY keeps the line attached to rows that are moving during item
                // animations.
                float translationY = childAt.getTranslationY() + childAt.getBottom();
                canvas.drawLine(paddingLeft, translationY, width, translationY, paint);
            }
        }
    }
}
