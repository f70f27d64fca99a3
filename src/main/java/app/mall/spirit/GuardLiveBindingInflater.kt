/*
 * Exposes the generated binding's single-argument inflate as a function value, so a caller can
 * build this layout from a LayoutInflater alone.
 */
package app.mall.spirit

import android.view.LayoutInflater
import app.binding2.ChatFileController as ActivityMallSpiritGuardLiveBinding

class GuardLiveBindingInflater {
    companion object {
        val BINDING_INFLATER: (LayoutInflater) -> ActivityMallSpiritGuardLiveBinding = ActivityMallSpiritGuardLiveBinding::inflate
    }
}
