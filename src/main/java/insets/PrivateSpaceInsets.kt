package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ixrivel.core.base.BaseActivity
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

/**
 * Hands the screen's root and the system-bar top and bottom insets to apply, on every insets
 * pass, so the screen pads its own parts.
 */
fun BaseActivity<*>.installPrivateSpaceInsets(apply: (View, Int, Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        apply(v, bars.top, bars.bottom)
        insets
    }
}
