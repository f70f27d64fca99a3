package uikit

import android.view.View
import app.location2.MediaPermissionHelper

/**
 * The bottom system-bar inset of [view]'s window (the navigation bar, or a smaller positive gesture or
 * tappable inset), read from the root insets; 0 before the view is attached.
 */
fun bottomSystemInset(view: View): Int = MediaPermissionHelper.getNavigationBarInset(view, null, 2)
