/*
 * Wraps the generated safety-dialog binding's inflate call as a plain function value. The
 * companion holds one shared instance, which SpiritSafetyTipSheet passes to its base class.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_mall.databinding.DialogMallSpiritAcceptSafetyBinding

class SafetyDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritAcceptSafetyBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogMallSpiritAcceptSafetyBinding =
        DialogMallSpiritAcceptSafetyBinding.inflate(inflater, parent, attach)

    companion object {
        val inflater = SafetyDialogInflater()
    }
}
