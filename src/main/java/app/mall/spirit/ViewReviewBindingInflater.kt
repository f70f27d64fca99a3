/*
 * Inflates the review screen's layout detached from any parent and builds its binding. The two
 * profile include roots are wrapped with ProfileHeaderBinding.bind, so the binding exposes them as
 * nested bindings. Every looked-up view must be present, and header_space is checked but not
 * passed on.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixrivel.feature_mall.R
import mallbinding.ActivityMallSpiritViewReviewBinding
import app.binding2.ProfileHeaderBinding

/** Inflates [ActivityMallSpiritViewReviewBinding], failing on the first required view that is missing. */
object ViewReviewBindingInflater {

    /**
     * Function reference to inflate, for code that takes a binding factory.
     */
    val REVIEW_FACTORY: (LayoutInflater) -> ActivityMallSpiritViewReviewBinding = ::inflate

    fun inflate(inflater: LayoutInflater): ActivityMallSpiritViewReviewBinding {
        val rootView = inflater.inflate(R.layout.activity_mall_spirit_view_review, null, false)
        val headerProfile = rootView.findViewById<View>(R.id.header_profile)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.header_profile)}")
        val bindHeaderProfile = ProfileHeaderBinding.bind(headerProfile)
        val headerSpace = rootView.findViewById<LinearLayout>(R.id.header_space)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.header_space)}")
        val infoProfile = rootView.findViewById<View>(R.id.info_profile)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.info_profile)}")
        // A second instance of the same header binding type, bound to a different include root.
        val bindInfoProfile = ProfileHeaderBinding.bind(infoProfile)
        val reviewCardContainer = rootView.findViewById<LinearLayout>(R.id.review_card_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.review_card_container)}")
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return ActivityMallSpiritViewReviewBinding(
            rootView as LinearLayout,
            bindHeaderProfile,
            bindInfoProfile,
            reviewCardContainer,
            )
    }
}
