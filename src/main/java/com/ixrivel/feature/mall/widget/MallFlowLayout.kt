/*
 * Lays visible children out left to right in rows, starting a new row when the next child would
 * overflow the width inside the padding. It puts horizontalGap between neighbors and verticalGap
 * between rows, and stops at maxLines rows. onMeasure and onLayout each replay the same wrapping
 * rule, so a change to one must be mirrored in the other. Children must carry CustomLayoutParams,
 * whose margins count toward each child's slot.
 */
package com.ixrivel.feature.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.ui.widget.CustomLayoutParams
import kotlin.math.max

/**
 * 流式布局
 */
class MallFlowLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : ViewGroup(context, attrs) {

  /**
   * The gaps and maxLines are read on the next measure and layout pass.
   */
  var horizontalGap = 0

  var verticalGap = 0

  var maxLines = Int.MAX_VALUE

  override fun generateDefaultLayoutParams(): LayoutParams {
    return CustomLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
  }

  override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
    return CustomLayoutParams(context, attrs)
  }

  override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
    return CustomLayoutParams(p)
  }

  /**
   * Returning false for other types makes ViewGroup convert them through generateLayoutParams(p),
   * and the casts in onMeasure and onLayout rely on that.
   */
  override fun checkLayoutParams(p: LayoutParams?): Boolean {
    return p is CustomLayoutParams
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
      .minus(paddingLeft)
      .minus(paddingRight)
      .coerceAtLeast(0)
    var totalWidth = 0
    var totalHeight = paddingTop + paddingBottom
    var currentLineWidth = 0
    var currentLineHeight = 0
    var line = 1
    for (index in 0 until childCount) {
      val child = getChildAt(index)
      if (child.visibility == View.GONE) {
        continue
      }
      if (line > maxLines) {
        break
      }
      // Each child is measured against the full width, not the space left on its row.
      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
      val childLayoutParams = child.layoutParams as CustomLayoutParams
      val childWidth = child.measuredWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin
      val childHeight = child.measuredHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin
      val requiredWidth = currentLineWidth + if (currentLineWidth == 0) 0 else horizontalGap
      // 换行
      if (currentLineWidth > 0 && requiredWidth + childWidth > availableWidth) {
        // On the last allowed row, the overflowing child and every later one are left out of the
        // size.
        if (line >= maxLines) {
          break
        }
        totalHeight += currentLineHeight + verticalGap
        line++
        currentLineWidth = 0
        currentLineHeight = 0
      }
      currentLineWidth += (if (currentLineWidth == 0) 0 else horizontalGap) + childWidth
      totalWidth = max(totalWidth, currentLineWidth)
      currentLineHeight = max(currentLineHeight, childHeight)
    }
    // The last row's height is added here because rows are only summed when a wrap happens.
    totalHeight += currentLineHeight
    // With EXACTLY, the given width is used; otherwise the width is the widest row plus padding,
    // while the height goes through resolveSize.
    totalWidth = if (widthMode == MeasureSpec.EXACTLY) {
      MeasureSpec.getSize(widthMeasureSpec)
    } else {
      totalWidth + paddingLeft + paddingRight
    }
    setMeasuredDimension(totalWidth, resolveSize(totalHeight, heightMeasureSpec))
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val availableWidth = width - paddingLeft - paddingRight
    var currentX = paddingLeft
    var currentY = paddingTop
    var currentLineHeight = 0
    var line = 1
    for (index in 0 until childCount) {
      val child = getChildAt(index)
      if (child.visibility == View.GONE) {
        continue
      }
      if (line > maxLines) {
        return
      }
      val childLayoutParams = child.layoutParams as CustomLayoutParams
      val childWidth = child.measuredWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin
      val childHeight = child.measuredHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin
      // The gap is added only when the row already holds something, which matches the
      // currentLineWidth check in onMeasure.
      if (currentX > paddingLeft) {
        currentX += horizontalGap
        if (currentX + childWidth > paddingLeft + availableWidth) {
          if (line >= maxLines) {
            return
          }
          currentX = paddingLeft
          currentY += currentLineHeight + verticalGap
          line++
          currentLineHeight = 0
        }
      }
      // Margins shift the child inside its slot, and the slot width includes both margins.
      val childLeft = currentX + childLayoutParams.leftMargin
      val childTop = currentY + childLayoutParams.topMargin
      child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
      currentX += childWidth
      currentLineHeight = max(currentLineHeight, childHeight)
    }
  }

}
