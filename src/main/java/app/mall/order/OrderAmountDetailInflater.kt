package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.DialogMallOrderAmountDetailBinding
import D.h_2

internal object OrderAmountDetailInflater {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMallOrderAmountDetailBinding {
        // Inflated with false and attached by hand, so the parent still supplies layout params
        // while the binding keeps the inflated view rather than the parent.
        val inflated = inflater.inflate(2131558690, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws.
            parent!!.addView(inflated)
        }
        val root = inflated
        val id = h_2.h(2131361982, root) as TextView? ?: missingId(root, 2131361982)
        val id2 = h_2.h(2131363876, root) as LinearLayout? ?: missingId(root, 2131363876)
        val id3 = h_2.h(2131363883, root) as LinearLayout? ?: missingId(root, 2131363883)
        val id4 = h_2.h(2131364484, root) as TextView? ?: missingId(root, 2131364484)
        val id5 = h_2.h(2131364607, root) as TextView? ?: missingId(root, 2131364607)
        val id6 = h_2.h(2131364619, root) as TextView? ?: missingId(root, 2131364619)
        val id7 = h_2.h(2131365124, root) as TextView? ?: missingId(root, 2131365124)
        // The layout's root must be a LinearLayout or the cast throws.
        return DialogMallOrderAmountDetailBinding(inflated as LinearLayout, id, id2, id3, id4, id5, id6, id7)
    }

    private fun missingId(container: View, viewId: kotlin.Int): Nothing {
        val resourceName = container.resources.getResourceName(viewId)
        throw java.lang.NullPointerException("Missing required view with ID: $resourceName")
    }
}
