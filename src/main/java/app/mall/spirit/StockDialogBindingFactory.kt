/*
 * Builds the binding for the stock-quantity dialog. It inflates one layout, attaches it to the
 * parent only when asked, and checks each required child by id in order. If all are present, it
 * returns a binding of the root LinearLayout with its cancel, confirm, minus, plus, quantity field
 * and footer views. A missing child ends the build with a NullPointerException naming the first id
 * not found. StockQuantitySheet passes this object to its base class as its inflater.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.DialogMallSpiritInventoryStockBinding
import views.ViewLookup

object StockDialogBindingFactory :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritInventoryStockBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean,
    ): DialogMallSpiritInventoryStockBinding {
        // With false, the inflated layout itself is returned rather than the parent, which the
        // lookups and the LinearLayout cast rely on; attaching by hand afterwards still honours
        // attachToRoot.
        val view = inflater.inflate(2131558708, parent, false)
        if (attachToRoot) {
            parent!!.addView(view)
        }
        // Required children are looked up in turn; the first missing one is reported by resource name.
        var missingId = 2131361974
        // For example, if the minus button is found but the plus button is not, return@run exits
        // with missingId = 2131362079, and that name goes into the exception.
        run {
            val btnCancel = ViewLookup.findChildViewById(view, 2131361974) as TextView? ?: return@run
            missingId = 2131361982
            val btnConfirm = ViewLookup.findChildViewById(view, 2131361982) as TextView? ?: return@run
            missingId = 2131362078
            val btnMinus = ViewLookup.findChildViewById(view, 2131362078) as TextView? ?: return@run
            missingId = 2131362079
            val btnPlus = ViewLookup.findChildViewById(view, 2131362079) as TextView? ?: return@run
            missingId = 2131362368
            val etQty = ViewLookup.findChildViewById(view, 2131362368) as EditText? ?: return@run
            missingId = 2131363149
            val layoutFooter = ViewLookup.findChildViewById(view, 2131363149) as LinearLayout? ?: return@run
            missingId = 2131363476
            ViewLookup.findChildViewById(view, 2131363476) as LinearLayout? ?: return@run
            missingId = 2131364972
            ViewLookup.findChildViewById(view, 2131364972) as TextView? ?: return@run
            return DialogMallSpiritInventoryStockBinding(
                view as LinearLayout,
                btnCancel,
                btnConfirm,
                btnMinus,
                btnPlus,
                etQty,
                layoutFooter,
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
