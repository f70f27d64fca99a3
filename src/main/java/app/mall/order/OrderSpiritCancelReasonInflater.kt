/*
 * Wraps inflate of the cancel-reason binding, imported under an alias, as a Function3; unlike the
 * other inflaters in this package, its parent parameter is non-null.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CancelReasonSheetBinding as DialogMallOrderSpiritCancelReasonBinding
import kotlin.jvm.functions.Function3

object OrderSpiritCancelReasonInflater : Function3<LayoutInflater, ViewGroup, Boolean, DialogMallOrderSpiritCancelReasonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup,
        p3: Boolean,
    ): DialogMallOrderSpiritCancelReasonBinding = DialogMallOrderSpiritCancelReasonBinding.inflate(p1, p2, p3)
}
