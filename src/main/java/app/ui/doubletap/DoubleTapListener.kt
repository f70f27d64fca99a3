/*
 * On each click, decides from the shared timestamp whether the click completes a double tap or
 * starts a new one.
 */
package app.ui.doubletap

import android.os.SystemClock
import android.view.View
import app.mine.MineActionLambda
import kotlin.jvm.internal.Ref

/** [DoubleTapUtils.setupDoubleTap] 使用的双击逻辑。*/
class DoubleTapListener(
    private val lastTapAt: Ref.LongRef,
    private val doubleTapTimeout: Long,
    private val onOpen: MineActionLambda
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        val prev = lastTapAt.element
        // 0 means no tap is pending; with a timeout of 300, taps at 1000 and 1250 open, and the
        // reset then makes a third tap start a new pair.
        if (prev > 0L && (now - prev) <= doubleTapTimeout) {
            lastTapAt.element = 0L
            onOpen()
        } else lastTapAt.element = now
    }
}
