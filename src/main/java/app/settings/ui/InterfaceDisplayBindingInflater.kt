/*
 * Inflates the interface display settings layout into a binding that holds only the root and one
 * included tab.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding2.TabBinding
import com.ixrivel.feature_user.databinding.ActivityUserInterfaceDisplayBinding

/**
 * A missing included view throws NullPointerException naming its resource, and a root that is not
 * a LinearLayout throws ClassCastException.
 */
val InterfaceDisplayBindingInflater = { inflater: LayoutInflater ->
    val root = inflater.inflate(R.layout.activity_user_interface_display, null, false)
    val includedView = ViewBindings.findChildViewById<View>(root, 2131364102)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364102))
    val included = TabBinding.bind(includedView)
    ActivityUserInterfaceDisplayBinding(root as LinearLayout, included)
}
