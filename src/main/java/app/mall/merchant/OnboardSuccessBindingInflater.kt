/*
 * Inflates the onboard success layout and builds a ConstraintTextPairBinding from its title and
 * secondary button. It throws if any required child view is absent.
 */
package app.mall.merchant

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import app.binding2.ConstraintTextPairBinding

object OnboardSuccessBindingInflater {
    fun inflate(inflater: LayoutInflater): ConstraintTextPairBinding {
        val rootView = inflater.inflate(R.layout.activity_mall_merchant_sole_onboard_success, null, false)
        // id is set to each view before it is looked up, so when a lookup fails it names the first
        // missing view.
        var id = R.id.secondaryBtn
        val secondaryBtn = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (secondaryBtn != null) {
            id = R.id.btnClose
            // btnClose must exist for inflation to succeed, but the binding does not keep it.
            if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                id = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (title != null) {
                    return ConstraintTextPairBinding(
                        rootView as ConstraintLayout,
                        title,
                        secondaryBtn,
                    )
                }
            }
        }
        // getResourceName returns the package:id/name form, so a missing title gives a message
        // ending in id/title.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
