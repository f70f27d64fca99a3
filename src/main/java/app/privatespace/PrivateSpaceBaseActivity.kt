package app.privatespace

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.ixrivel.core.base.BaseActivity

/**
 * Base of the private-space screens: the app's BaseActivity built on the screen's own binding
 * inflater. The screens pad themselves for the system bars (installPrivateSpaceInsets), so the
 * window is not fitted.
 */
abstract class PrivateSpaceBaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    BaseActivity<VB>(inflate) {

    override fun isFitsSystemWindows(): Boolean = false

    /** Colour resource of the navigation bar on this screen; 0 leaves the window's own. */
    open fun privateSpaceNavigationBarColorRes(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = privateSpaceNavigationBarColorRes()
        if (color != 0) window.navigationBarColor = ContextCompat.getColor(this, color)
    }

    companion object {
        /** Extra inset, in px, added to the system-bar insets of the private-space screens. */
        const val DEFAULT_INSET: Int = 0
    }
}
