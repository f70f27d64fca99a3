/*
 * Separates list rows with thin colored lines. Each row reserves one pixel of bottom space, and
 * once the children are drawn, a rectangle is painted into that space.
 */
package app.chat.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws a one-pixel divider of the given color below every child except the last. */
internal class ColoredDividerDecoration(color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }

    private val dividerHeight = 1

    private val insetStart = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = this.dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + this.insetStart
        val right = parent.width - parent.paddingRight
        var index = 0
        val lastBeforeLast = parent.childCount - 1
        // The loop counts attached children, not adapter positions, so whichever child is last on
        // screen gets no line. With five children, lines go under indexes 0 to 3; with zero
        // children the bound is -1 and nothing is drawn.
        while (index < lastBeforeLast) {
            val child = parent.getChildAt(index)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + this.dividerHeight).toFloat(), this.paint)
            index++
        }
    }
}
