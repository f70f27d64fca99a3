/*
 * Handles touches on a selectable TextView inside a scrolling, swipeable list. It decides when
 * parents may intercept the gesture, when a tap is a short click, and when a tap clears an
 * existing selection. Down records the position and selection state and schedules guardParents
 * after longPressTimeout. Moving past touchSlop cancels that guard. Up and cancel return control
 * to the parents unless text is still selected. Every branch returns false, so the TextView still
 * handles the event itself.
 */
package app.systemnotify

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListAdapter
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.FloatRef

class SelectableTextTouchListener(
  private val downX: FloatRef,
  private val downY: FloatRef,
  private val hadSelectionOnDown: BooleanRef,
  private val selectionGuardOn: BooleanRef,
  private val guardParents: Runnable,
  private val adapter: SystemNotifyListAdapter,
  private val longPressTimeout: Long,
  private val touchSlop: Int,
  private val onShortClick: () -> Unit,
) : View.OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    val tv = view as TextView
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
      downX.element = event.x
      downY.element = event.y
      hadSelectionOnDown.element = tv.hasSelection()
      selectionGuardOn.element = false
      tv.removeCallbacks(guardParents)
      // With text already selected at down, parents are blocked at once so the drag stays with the
      // TextView.
      if (hadSelectionOnDown.element) {
        SystemNotifyListAdapter.requestParentsDisallowIntercept(tv, true)
        return false
      }
      // The guard runs only if the press lasts longPressTimeout without a move beyond touchSlop
      // cancelling it.
      tv.postDelayed(guardParents, longPressTimeout)
      return false
    }
      MotionEvent.ACTION_MOVE -> {
      if (!selectionGuardOn.element) {
        val dx = Math.abs(event.x - downX.element)
        val dy = Math.abs(event.y - downY.element)
        if (dx > touchSlop || dy > touchSlop) {
          tv.removeCallbacks(guardParents)
          SystemNotifyListAdapter.requestParentsDisallowIntercept(tv, false)
      }
    }
      if (tv.hasSelection() || selectionGuardOn.element) {
        SystemNotifyListAdapter.requestParentsDisallowIntercept(tv, true)
        return false
      }
      return false
    }
      MotionEvent.ACTION_UP -> {
      tv.removeCallbacks(guardParents)
      val dx = Math.abs(event.x - downX.element)
      val dy = Math.abs(event.y - downY.element)
      val moved = dx > touchSlop || dy > touchSlop
      val pressDuration = event.eventTime - event.downTime
      // A still tap on text that was selected at down only clears the selection. For example, with
      // touchSlop 8, a 5 px drift still counts as still.
      if (!moved && hadSelectionOnDown.element) {
        adapter.clearSelectedText()
      } else if (!moved && pressDuration < longPressTimeout && !tv.hasSelection()) {
        onShortClick()
      }
      // While text stays selected, parents remain blocked and swipe is not re-enabled.
      if (tv.hasSelection()) {
        return false
      }
      selectionGuardOn.element = false
      SystemNotifyListAdapter.requestParentsDisallowIntercept(tv, false)
      SystemNotifyListAdapter.enableParentSwipe(tv)
      return false
    }
      MotionEvent.ACTION_CANCEL -> {
      tv.removeCallbacks(guardParents)
      selectionGuardOn.element = false
      if (tv.hasSelection()) {
        return false
      }
      SystemNotifyListAdapter.requestParentsDisallowIntercept(tv, false)
      SystemNotifyListAdapter.enableParentSwipe(tv)
      return false
    }
      else -> return false
    }
  }
}
