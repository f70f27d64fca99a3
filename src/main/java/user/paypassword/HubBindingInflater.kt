/*
 * Builds the hub screen's binding by inflating its layout with no parent attached and binding the
 * required tab child.
 */
package user.paypassword

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding2.TabBinding
import com.ixrivel.feature_user.databinding.ActivityUserPayPasswordHubBinding

/**
 * Inflates the pay password hub layout into its view binding.
 */
object HubBindingInflater : (LayoutInflater) -> ActivityUserPayPasswordHubBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserPayPasswordHubBinding {
        val rootView = inflater.inflate(2131558624, null, false)
        val tabView = rootView.findViewById<View?>(2131364106)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131364106)}")
        val tabBinding = TabBinding.bind(tabView)
        return ActivityUserPayPasswordHubBinding(rootView as LinearLayout, tabBinding)
    }
}
