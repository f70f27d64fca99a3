package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.privatespace.InsetsPaddingListener

/**
 * Pads a private-space screen for the system bars: the toolbar below the status bar, the bottom
 * view above the navigation bar.
 */
fun applyPrivateSpaceToolbarAndBottomInsets(toolbar: ViewBinding, bottom: View) {
    ViewCompat.setOnApplyWindowInsetsListener(toolbar.root, InsetsPaddingListener(true, false))
    ViewCompat.setOnApplyWindowInsetsListener(bottom, InsetsPaddingListener(false, true))
}
