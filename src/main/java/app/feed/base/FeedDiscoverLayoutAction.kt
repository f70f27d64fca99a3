/*
 * Wraps a comment sheet controller and an integer kind into a no-argument function. Kind 0 returns
 * the input controller's root view when visible and null otherwise. Kinds 1 to 3 refresh the
 * input, hide the sheet or dismiss it. Any other kind resizes the expanded panel to the peek
 * height and then posts a follow-up ActionRunnable.
 */
package app.feed.base

import feed.moments.ui.ActionRunnable
import feed.moments.ui.CommentSheetController2
import kotlin.jvm.internal.Lambda

// Runs one of several comment sheet actions, selected by kind.
class FeedDiscoverLayoutAction(
    val owner: CommentSheetController2,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        if (kind == 0) {
            val controller = owner.inputController
            if (controller != null) {
                val root = controller.binding.root
                // Visibility 0 is View.VISIBLE, so a hidden or gone input root yields null.
                if (root.visibility == 0) {
                    return root
                }
            }
            return null
        }
        when (kind) {
            3 -> owner.dismiss()
            1 -> {
                // Each refresh call is skipped when its sheet state or presenter is null.
                owner.sheetState?.updateInputHint()
                owner.presenter?.refreshInputText()
            }
            2 -> owner.hide()
            else -> {
                // Resizes only when the sheet is not dismissed, the container is visible and
                // peekHeight is positive; a peek height of 0 does nothing.
                if (!owner.dismissed) {
                    if (owner.container.visibility == 0) {
                        val peekHeight = owner.peekHeight
                        if (peekHeight > 0) {
                            val spacerHeight = owner.spacerHeight
                            val expanded = owner.expandedBinding
                            if (expanded != null) {
                                owner.peekHeight = peekHeight
                                owner.spacerHeight = spacerHeight
                                val root = expanded.root
                                val flParams =
                                    root.layoutParams as android.widget.FrameLayout.LayoutParams
                                // Width -1 (MATCH_PARENT), the peek height, gravity 80
                                // (Gravity.BOTTOM) and no top margin pin the panel to the bottom
                                // edge.
                                flParams.width = -1
                                flParams.height = peekHeight
                                flParams.gravity = 80
                                flParams.topMargin = 0
                                root.layoutParams = flParams
                                root.minimumHeight = peekHeight
                                root.requestLayout()
                                owner.applyPanelHeight(peekHeight)
                            }
                            // The binding is read again, so the follow-up is posted only if an
                            // expanded view still exists, and it runs after the queued layout.
                            val expandedAgain = owner.expandedBinding
                            if (expandedAgain != null) {
                                val root2 = expandedAgain.root
                                root2.post(ActionRunnable(owner, 0))
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
