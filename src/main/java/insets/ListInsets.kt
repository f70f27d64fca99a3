package insets

import android.view.View

/** A list's own bottom padding, the base that window insets are added to. */
object ListInsets {
    fun bottomPadding(list: View): Int = list.paddingBottom
}
