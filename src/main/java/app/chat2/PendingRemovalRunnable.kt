/*
 * Deferred UI task that first removes the runnable held in pendingTask from the fragment's pending
 * runnables. Kind 0 then restores the input area once no panel is open, and any other kind only
 * reapplies the bottom padding.
 */
package app.chat2

import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Ref

class PendingRemovalRunnable(
    private val owner: ChatFragment,
    private val pendingTask: Ref.ObjectRef<Runnable>,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.pendingRunnables.remove(
                    pendingTask.element
                        ?: throw UninitializedPropertyAccessException("lateinit property run has not been initialized")
                )
                // If a panel is still open, nothing is reset, and the bottom padding is left
                // unchanged as well.
                if (owner.isAnyPanelVisible()) return
                val panel1 = owner.binding.bottomBarRoot
                ViewCompat.requestApplyInsets(panel1)
                val panel2 = owner.binding.inputContainer
                panel2.translationY = 0f
                owner.reposition()
                // Scrolls only when there is no keyboard inset, no scroll is already queued, and
                // the list is not at the bottom.
                if (!owner.hasKeyboardInset() && !owner.isScrollPending() && !owner.isAtBottom) {
                    owner.scrollToLatestIfNeeded()
                }
                owner.applyBottomPadding()
            }
            else -> {
                owner.pendingRunnables.remove(
                    pendingTask.element
                        ?: throw UninitializedPropertyAccessException("lateinit property delayed has not been initialized")
                )
                owner.applyBottomPadding()
            }
        }
    }
}
