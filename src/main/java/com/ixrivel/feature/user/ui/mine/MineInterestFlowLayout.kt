/*
 * Places visible children left to right and starts a new row when the next child plus
 * horizontalGap would pass the content width, stopping after maxLines rows. onMeasure and onLayout
 * each walk the children with the same wrap rule, so they must change together. Measure adds up
 * row heights and finds the widest row. Layout positions each child and gives every child past the
 * last row empty bounds. Child sizes include margins, and gaps are added only between neighbours.
 */
package com.ixrivel.feature.user.ui.mine

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.mine.MineLayoutParams

class MineInterestFlowLayout(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs) {

    var horizontalGap = 0
    var verticalGap = 0
    var maxLines = Int.MAX_VALUE

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MineLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MineLayoutParams(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = (widthSize - paddingLeft - paddingRight).coerceAtLeast(0)

        var currentLineWidth = 0
        var currentLineHeight = 0
        var totalHeight = paddingTop + paddingBottom
        var maxLineWidth = 0
        var lineCount = 1

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == View.GONE) continue
            if (lineCount > maxLines) break
            // The parent's own width spec is passed with no width used, so a child may take the
            // full content width whatever already sits on its row.
            measureChildWithMargins(
                child,
                widthMeasureSpec,
                0,
                heightMeasureSpec,
                0,
            )
            val lp = child.layoutParams as MineLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // 当前行放不下时换行，已到最大行数则停止
            val wouldWrap = currentLineWidth > 0 &&
                currentLineWidth + horizontalGap + childWidth > availableWidth
            // currentLineWidth > 0 keeps a child wider than the row on a row of its own, so an
            // empty row never wraps. Example: width 300, gap 10, widths 120, 120 and 100. The
            // second child makes 120 + 10 + 120 = 250. The third gives 360 > 300 and wraps, so
            // maxLineWidth is 250.
            if (wouldWrap) {
                // Children after the last allowed line are not measured, and layout gives them empty bounds.
                if (lineCount >= maxLines) break
                totalHeight += currentLineHeight + verticalGap
                lineCount += 1
                currentLineWidth = 0
                currentLineHeight = 0
            }
            currentLineWidth += if (currentLineWidth == 0) childWidth else horizontalGap + childWidth
            maxLineWidth = maxOf(maxLineWidth, currentLineWidth)
            currentLineHeight = maxOf(currentLineHeight, childHeight)
        }

        // The last row is never closed inside the loop, so its height is added here. With no
        // visible children it is 0, leaving only the padding.
        totalHeight += currentLineHeight
        // 非 EXACTLY 时宽度取最宽一行的宽度
        val measuredWidth = if (widthMode == MeasureSpec.EXACTLY) widthSize else paddingLeft + paddingRight + maxLineWidth
        setMeasuredDimension(
            measuredWidth,
            resolveSize(totalHeight, heightMeasureSpec),
        )
    }

    override fun generateLayoutParams(lp: LayoutParams?): LayoutParams {
        return MineLayoutParams(lp)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MineLayoutParams
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
    ) {
        var currentX = paddingLeft
        var currentY = paddingTop
        var currentLineHeight = 0
        var lineCount = 1
        // After a non-exact measure, the width equals the padding plus the widest row, so rows
        // break where measure broke them.
        val maxRight = width - paddingRight

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == View.GONE) continue
            if (lineCount > maxLines) {
                child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as MineLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            if (currentX > paddingLeft) {
                val nextRight = currentX + horizontalGap + childWidth
                if (nextRight > maxRight) {
                    if (lineCount >= maxLines) {
                        // Pushing lineCount past maxLines sends every later child to the
                        // empty-bounds branch, even a small one that would fit. This matches the
                        // break in onMeasure.
                        lineCount += 1
                        child.layout(0, 0, 0, 0)
                        continue
                    }
                    currentX = paddingLeft
                    currentY += currentLineHeight + verticalGap
                    currentLineHeight = 0
                    lineCount += 1
                } else {
                    currentX += horizontalGap
                }
            }

            val left = currentX + lp.leftMargin
            val top = currentY + lp.topMargin
            child.layout(
                left,
                top,
                left + child.measuredWidth,
                top + child.measuredHeight,
            )

            currentX += childWidth
            currentLineHeight = maxOf(currentLineHeight, childHeight)
        }
    }
}
