/*
 * One callable whose behaviour is fixed by the type given at construction. Type 0 reports whether
 * an id is absent from the working list, type 1 handles back presses, and any other type toggles
 * selection on click while editing. Each branch casts its argument, so a mismatched argument
 * throws ClassCastException.
 */
package app.im.sticker

import androidx.activity.OnBackPressedCallback
import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity

/** Internal callback lambda used by LocalStickerManageActivity for various inline logic. */
internal class StickerManageCallback(
    private val activity: LocalStickerManageActivity,
    private val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        // Type 0: filter predicate
        0 -> {
            val stickerId = p1 as String
            activity.workingList.none { sticker -> sticker.id == stickerId }
        }

        // Type 1: OnBackPressed callback
        1 -> {
            val backCallback = p1 as OnBackPressedCallback
            if (activity.editing) {
                activity.exitEditMode()
            } else {
                // Disabling itself before re-dispatching sends the press to the next handler
                // instead of back into this callback. It is then re-enabled for later presses.
                backCallback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                backCallback.isEnabled = true
            }
            Unit
        }

        // Type 2: onItemClick callback
        else -> {
            val sticker = p1 as Sticker
            if (activity.editing) {
                activity.toggleSelect(sticker.id)
            }
            Unit
        }
    }
}
