/*
 * Exposes the three-argument inflate as a function value taking an inflater, an optional parent
 * and an attach-to-parent flag.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_mall.databinding.SecurityGuardEndBinding as DialogMallSpiritSecurityGuardEndBinding

class SecurityGuardEndBindingInflater {
    companion object {
        val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritSecurityGuardEndBinding =
            DialogMallSpiritSecurityGuardEndBinding::inflate
    }
}
