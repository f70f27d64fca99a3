/*
 * Wraps the cancel-dialog binding's inflate as a function object that takes an inflater, an
 * optional parent and an attach flag, for OrderCancelSheet's base class.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_mall.databinding.DialogMallOrderSpiritCancelBinding
import kotlin.jvm.functions.Function3

object OrderSpiritCancelInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallOrderSpiritCancelBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): DialogMallOrderSpiritCancelBinding = DialogMallOrderSpiritCancelBinding.inflate(p1, p2, p3)
}
