package app.mall.order

import android.widget.PopupWindow

/**
 * The order list's open action popups (a card's "more" menu): the list dismisses them all when it
 * pauses or scrolls.
 */
object ActionPopStack {
    private val popups = ArrayList<PopupWindow>()

    fun push(popup: PopupWindow) {
        popups.add(popup)
        popup.setOnDismissListener { popups.remove(popup) }
    }

    fun dismissAll() {
        // A copy, since each dismiss removes its popup from the list.
        for (popup in ArrayList(popups)) {
            if (popup.isShowing) popup.dismiss()
        }
        popups.clear()
    }
}
