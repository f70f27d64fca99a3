/*
 * Inflates the customer service screen layout and wraps its views in a binding object. Each
 * required view is looked up by id in a fixed order, and the first one that is absent ends the
 * chain. The title bar is bound as an included layout, but that binding is not kept.
 */
package app.customerservice

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.showcase.ActivityUserCustomerServiceBinding
import app.ui.binding.IncludeTitleBarBinding

object ActivityUserCustomerServiceBindingInflater {
    fun inflate(inflater: LayoutInflater): ActivityUserCustomerServiceBinding {
        // The layout is inflated without a parent, so the root gets no layout params from a
        // container.
        val root = inflater.inflate(R.layout.activity_user_customer_service, null, false)
        // Tracks the id of the view being looked up, so a missing one can be reported
        var id = R.id.container
        val container = root.findViewById<LinearLayout>(id)
        if (container != null) {
            id = R.id.etMessage
            val editTextMessage = root.findViewById<EditText>(id)
            if (editTextMessage != null) {
                id = R.id.inputContainer
                val container2 = root.findViewById<LinearLayout>(id)
                if (container2 != null) {
                    id = R.id.title_bar
                    val title_bar = root.findViewById<View>(id)
                    if (title_bar != null) {
                        IncludeTitleBarBinding.bind(title_bar)
                        id = R.id.rvItems
                        val rvItems = root.findViewById<RecyclerView>(id)
                        if (rvItems != null) {
                            // The root must be a ConstraintLayout, or this cast throws.
                            return ActivityUserCustomerServiceBinding(root as ConstraintLayout, container, editTextMessage, container2, rvItems)
                        }
                    }
                }
            }
        }
        // Here id still holds the last id tried, which is the view that was missing.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
