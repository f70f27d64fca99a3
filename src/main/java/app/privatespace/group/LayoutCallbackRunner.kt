/*
 * A Function0 wrapper that, when invoked, passes a value built from the stored FrameLayout to the
 * callback. Kinds 0 and 1 both use CardViewSnapshot.capture; any other kind uses
 * FrameResourceExtractor.extract.
 */
package app.privatespace.group

import android.widget.FrameLayout
import app.util3.CardViewSnapshot
import app.util3.FrameResourceExtractor

class LayoutCallbackRunner(
    private val callback: (Any) -> Unit,
    private val layout: FrameLayout,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        runCallback()
    }

    public fun runCallback() {
        when (kind) {
            0 -> callback(CardViewSnapshot.capture(layout))
            1 -> callback(CardViewSnapshot.capture(layout))
            else -> callback(FrameResourceExtractor.extract(layout))
        }
    }
}
