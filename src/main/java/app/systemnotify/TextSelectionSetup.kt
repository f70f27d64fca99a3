/*
 * A Runnable that makes a list item's TextView selectable, installs the selection action-mode
 * callback and attaches a SelectableTextTouchListener. The Ref holders are shared with that
 * listener and the delayed guard runnable, so all of them read and write the same touch state and
 * selectionGuardOn flag.
 */
package app.systemnotify

import android.widget.TextView
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListAdapter
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.FloatRef

class TextSelectionSetup(
  private val textView: TextView,
  private val adapter: SystemNotifyListAdapter,
  private val selectionGuardOn: BooleanRef,
  private val downX: FloatRef,
  private val downY: FloatRef,
  private val hadSelectionOnDown: BooleanRef,
  private val longPressTimeout: Long,
  private val touchSlop: Int,
  private val onShortClick: () -> Unit,
) : Runnable {
  override fun run() {
    val tv = textView
    // Selection, long-click and click are all turned on so that one view supports both copying
    // text and the short-click callback.
    tv.setTextIsSelectable(true)
    tv.isFocusable = true
    tv.isFocusableInTouchMode = true
    tv.isLongClickable = true
    tv.isClickable = true
    val actionModeCallback = SystemNotifyActionModeCallback(adapter, tv)
    tv.customSelectionActionModeCallback = actionModeCallback
    // Posted after a long press delay: keeps parents from stealing the touch while text is being selected
    val touchRunnable = Runnable {
      selectionGuardOn.element = true
      SystemNotifyListAdapter.requestParentsDisallowIntercept(tv, true)
    }
    tv.setOnTouchListener(
      SelectableTextTouchListener(
        downX = downX,
        downY = downY,
        hadSelectionOnDown = hadSelectionOnDown,
        selectionGuardOn = selectionGuardOn,
        guardParents = touchRunnable,
        adapter = adapter,
        longPressTimeout = longPressTimeout,
        touchSlop = touchSlop,
        onShortClick = { onShortClick() },
      ),
    )
  }
}
