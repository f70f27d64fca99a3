/*
 * Adapts the generated note-dialog binding's inflate to a function object, so the bottom-sheet
 * base class can build the binding from an inflater, a parent and an attach flag.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_mall.databinding.DialogMallConfirmOrderNoteBinding
import kotlin.jvm.functions.Function3

object ConfirmOrderNoteInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallConfirmOrderNoteBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): DialogMallConfirmOrderNoteBinding = DialogMallConfirmOrderNoteBinding.inflate(p1, p2, p3)
}
