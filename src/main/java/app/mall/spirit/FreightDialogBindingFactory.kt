/*
 * Builds the binding for the freight-type dialog. It inflates one layout, attaches it to the
 * parent only when asked, and then looks up each required child by id in a fixed order. If all are
 * found, it returns a binding of the root LinearLayout with six of those children; otherwise it
 * throws a NullPointerException naming the first id that was not found. FreightTypeSheet passes
 * this object to its base class as its inflater.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.DialogMallSpiritInventoryFreightBinding
import androidx.viewbinding.ViewBindings as ViewLookup

object FreightDialogBindingFactory :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritInventoryFreightBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean,
    ): DialogMallSpiritInventoryFreightBinding {
        // Passing false keeps the inflated layout as the return value; with true, inflate would
        // return the parent, and the child lookups and the LinearLayout cast would run against the
        // wrong view. The parent still supplies layout params.
        val view = inflater.inflate(2131558707, parent, false)
        if (attachToRoot) {
            parent!!.addView(view)
        }
        // Required children are looked up in turn; the first missing one is reported by resource name.
        var missingId = 2131361982
        // Each null lookup leaves run through return@run with missingId already set to that id.
        // For example, if both check icons are found but the footer is not, control reaches the
        // throw with missingId = 2131363149.
        run {
            val btnConfirm = ViewLookup.findChildViewById(view, 2131361982) as TextView? ?: return@run
            missingId = 2131362853
            val ivDynamicCheck = ViewLookup.findChildViewById(view, 2131362853) as ImageView? ?: return@run
            missingId = 2131362854
            val ivFreeCheck = ViewLookup.findChildViewById(view, 2131362854) as ImageView? ?: return@run
            missingId = 2131363149
            val layoutFooter = ViewLookup.findChildViewById(view, 2131363149) as LinearLayout? ?: return@run
            missingId = 2131363292
            val layoutOptionDynamic = ViewLookup.findChildViewById(view, 2131363292) as LinearLayout? ?: return@run
            missingId = 2131363293
            val layoutOptionFree = ViewLookup.findChildViewById(view, 2131363293) as LinearLayout? ?: return@run
            missingId = 2131364784
            ViewLookup.findChildViewById(view, 2131364784) as TextView? ?: return@run
            missingId = 2131364785
            ViewLookup.findChildViewById(view, 2131364785) as TextView? ?: return@run
            missingId = 2131364972
            ViewLookup.findChildViewById(view, 2131364972) as TextView? ?: return@run
            return DialogMallSpiritInventoryFreightBinding(
                view as LinearLayout,
                btnConfirm,
                ivDynamicCheck,
                ivFreeCheck,
                layoutFooter,
                layoutOptionDynamic,
                layoutOptionFree,
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
