/*
 * Wraps the freight-info binding's inflate as a function object that takes an inflater, an
 * optional parent and an attach flag, for SpiritFreightInfoSheet's base class.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_mall.databinding.DialogMallSpiritFreightInfoBinding
import kotlin.jvm.functions.Function3

object SpiritFreightInfoInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritFreightInfoBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): DialogMallSpiritFreightInfoBinding = DialogMallSpiritFreightInfoBinding.inflate(p1, p2, p3)
}
