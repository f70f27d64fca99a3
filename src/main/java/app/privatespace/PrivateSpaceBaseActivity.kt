package app.privatespace

import android.view.LayoutInflater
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

    companion object {
        /** Extra inset, in px, added to the system-bar insets of the private-space screens. */
        const val DEFAULT_INSET: Int = 0
    }
}
