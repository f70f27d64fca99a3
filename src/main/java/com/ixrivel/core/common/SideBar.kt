/*
 * Draws a vertical index of letters centred in the view and turns touches into letter choices.
 * computeLayout derives every cell position from the current height and itemSpacing, and onDraw
 * and dispatchTouchEvent share it, so drawing and hit-testing agree. selectedIndex marks the
 * highlighted letter and lastIndex keeps one drag from reporting the same letter twice.
 * setCurrentItem lets scrolling code move the mark without calling the listener.
 */
package com.ixrivel.core.common

import app.location2.LetterLayout
import app.location2.OnTouchingLetterChangedListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * 侧边字母索引栏
 *
 * - 字母可点、可拖选
 * - 可选用圆形背景高亮选中字母
 */
class SideBar(
  context: Context,
  attrs: AttributeSet?
) : View(context, attrs, 0) {

  // region 字段

  private var listener: OnTouchingLetterChangedListener? = null
  /**
   * Touching "↑" reports it to the listener but leaves no letter marked.
   */
  private var letters: Array<String> = arrayOf("↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
  /**
   * -1 means no letter is marked.
   */
  private var selectedIndex: Int = -1
  /**
   * Letter index last reported in the current gesture; -1 makes the next touch report.
   */
  private var lastIndex: Int = -1
  private var highlighted = false

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    typeface = Typeface.DEFAULT_BOLD
  }

  /**
   * In pixels; setTextSizeSp converts from sp.
   */
  private var textSize = 30f
  var normalColor = Color.parseColor("#888888")
  var selectedColor = Color.parseColor("#333333")
  private var highlightColor = Color.parseColor("#07C160")
  private var highlightTextColor = Color.WHITE
  /**
   * Both the gap between letter centres and the cell height, in pixels: 15 dp at density 2 gives
   * 30 px.
   */
  private var itemSpacing = 15f * resources.displayMetrics.density

  // endregion

  companion object {
    /**
     * JvmStatic allows SideBar.setHighlight(bar, ...) from Java; the text colour on the circle is
     * always reset to white.
     */
    @JvmStatic
    fun setHighlight(bar: SideBar, enabled: Boolean, color: Int) {
      bar.highlighted = enabled
      bar.highlightColor = color
      bar.highlightTextColor = Color.WHITE
      bar.invalidate()
    }
  }

  // region 公开方法

  /** The instance form of the companion's setHighlight, as the contacts screens call it. */
  fun setHighlight(enabled: Boolean, color: Int) {
    setHighlight(this, enabled, color)
  }

  fun setOnTouchingLetterChangedListener(onTouchingLetterChangedListener: OnTouchingLetterChangedListener) {
    listener = onTouchingLetterChangedListener
  }

  /**
   * An empty array is ignored, so letters is never empty and coerceIn in dispatchTouchEvent always
   * has a valid range; old indices no longer apply, so both marks reset.
   */
  fun setLetters(values: Array<String>) {
    if (values.isEmpty()) return
    letters = values
    selectedIndex = -1
    lastIndex = -1
    invalidate()
  }

  fun setItemSpacingDp(spacingDp: Float) {
    itemSpacing = spacingDp * resources.displayMetrics.density
    invalidate()
  }

  fun setTextSizeSp(sp: Float) {
    textSize = sp * resources.displayMetrics.scaledDensity
    invalidate()
  }

  /**
   * With height 1000, 28 letters and spacing 30, the column is 840 tall, the first centre is 80 +
   * 15 = 95 and "A" (index 1) gives 125. An unknown letter or an unmeasured view gives the
   * vertical middle.
   */
  fun getLetterY(letter: String): Float {
    val idx = letters.indexOf(letter)
    if (idx < 0 || height <= 0) return height / 2f
    val layout = computeLayout()
    return layout.firstCenterY + idx * layout.itemSpacing
  }

  /** Marks letter as the current section without notifying the listener; topArrow clears the mark. */
  fun setCurrentItem(topArrow: String, letter: String) {
    val idx = letters.indexOf(letter)
    // A letter that is not in the list clears the mark, just as topArrow does.
    val next = if (idx < 0 || letter == topArrow) -1 else idx
    if (next == selectedIndex) return
    selectedIndex = next
    invalidate()
  }

  fun clearSelection() {
    if (selectedIndex == -1) return
    selectedIndex = -1
    invalidate()
  }

  // endregion

  // region 内部

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Nothing is drawn until the view has a size.
    if (height <= 0 || width <= 0) return

    val layout = computeLayout()
    val centerX = width / 2f
    // Circle diameter is capped by the view width; the radius is 0.42 of that.
    val d = minOf(layout.itemSpacing, width.toFloat())

    for (i in letters.indices) {
      val cellCenterY = layout.firstCenterY + i * layout.itemSpacing
      val isSelected = i == selectedIndex

      val textColor = when {
        isSelected && highlighted -> {
          paint.style = Paint.Style.FILL
          paint.color = highlightColor
          canvas.drawCircle(centerX, cellCenterY, d * 0.42f, paint)
          highlightTextColor
        }
        isSelected -> selectedColor
        else -> normalColor
      }

      paint.color = textColor
      paint.style = Paint.Style.FILL
      paint.textSize = textSize
      // Fake bold only marks a selected letter that has no circle.
      paint.isFakeBoldText = isSelected && !highlighted
      // ascent is negative, so this moves the baseline until the glyphs sit centred on
      // cellCenterY.
      val textY = cellCenterY - (paint.descent() + paint.ascent()) / 2f
      canvas.drawText(letters[i], centerX, textY, paint)
    }
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // Touches are consumed even before layout, when no index can be computed.
    if (height <= 0) return true

    val action = event.actionMasked
    val y = event.y
    val layout = computeLayout()
    // With firstCenterY 95 and spacing 30, y = 130 gives 1.17, which rounds to 1 ("A"); touches
    // above or below the column clamp to the first or last letter.
    val idx = ((y - layout.firstCenterY) / layout.itemSpacing).roundToInt()
    val safeIdx = idx.coerceIn(0, letters.size - 1)

    when (action) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
        if (action == MotionEvent.ACTION_DOWN) lastIndex = -1
        selectedIndex = if (safeIdx >= 0 && safeIdx < letters.size && letters[safeIdx] == "↑") -1 else safeIdx
        invalidate()
        // Moving within one cell does not call the listener again.
        if (safeIdx != lastIndex) {
          lastIndex = safeIdx
          // The listener's owner handles the letter (its own scrolling and bubble).
          listener?.onTouchingLetterChanged(letters[safeIdx])
        }
      }
      // The letter under the finger stays marked after release.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        selectedIndex = if (safeIdx >= 0 && safeIdx < letters.size && letters[safeIdx] == "↑") -1 else safeIdx
        invalidate()
        lastIndex = -1
        // An empty letter tells the listener that the finger is up.
        listener?.onTouchingLetterChanged("")
      }
    }
    return true
  }

  private fun computeLayout(): LetterLayout {
    val span = itemSpacing
    val total = letters.size * span
    // Centres the column: (height − total) / 2 is the top margin, and half a cell reaches the
    // first centre.
    val firstCenterY = (height - total) / 2f + span / 2f
    return LetterLayout(span, firstCenterY)
  }

  // endregion
}
