package app.privatespace.insets

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ixrivel.core.base.BaseActivity

/**
 * Hands the system-bar insets to apply on every insets pass of the screen's root, so the screen
 * pads itself for the status and navigation bars.
 */
fun BaseActivity<*>.installPrivateSpaceInsets(apply: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
        apply(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        insets
    }
}
