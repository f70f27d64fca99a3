/*
 * Inflates the onboarding screen's layout without a parent and wraps it in its generated binding
 * type. Each required view is looked up by ID in a fixed order, and a missing one stops inflation
 * with an exception naming its resource ID. Some lookups are kept for the binding, while others
 * only check that the view is present. Callers either call inflate directly or pass
 * ONBOARD_FACTORY wherever a binding factory function is expected.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.ActivityMallSpiritOnboardBinding

/** Inflates [ActivityMallSpiritOnboardBinding], failing on the first required view that is missing. */
object OnboardBindingInflater {

    /**
     * Function reference to inflate, so this can be handed to code that takes a (LayoutInflater)
     * -> binding factory.
     */
    val ONBOARD_FACTORY: (LayoutInflater) -> ActivityMallSpiritOnboardBinding = ::inflate

    fun inflate(inflater: LayoutInflater): ActivityMallSpiritOnboardBinding {
        // With no parent and attachToRoot false, the root comes back detached, and its layout_*
        // attributes are not resolved against any parent until whoever attaches it supplies one.
        val rootView = inflater.inflate(R.layout.activity_mall_spirit_onboard, null, false)
        // getResourceName yields the full package:type/entry name, so the exception message
        // identifies the missing ID unambiguously.
        val continueButton = rootView.findViewById<TextView>(R.id.btn_continue)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_continue)}")
        // The result is discarded; this lookup, like the other unassigned ones, only checks that a
        // view with this ID exists.
        rootView.findViewById<MaterialCardView>(R.id.card_continue)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.card_continue)}")
        rootView.findViewById<ImageView>(R.id.iv_store_icon)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_store_icon)}")
        rootView.findViewById<ImageView>(R.id.image_hero)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.image_hero)}")
        rootView.findViewById<LinearLayout>(R.id.layout_features)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_features)}")
        // Kept because the binding exposes it; the hero section, the two containers, the three
        // texts, the promo view and the top strip below are the other retained views.
        val indicatorLayout = rootView.findViewById<LinearLayout>(R.id.layout_indicator)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_indicator)}")
        rootView.findViewById<NestedScrollView>(R.id.scroll_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.scroll_view)}")
        val heroSection = rootView.findViewById<View>(R.id.section_hero)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.section_hero)}")
        val snippetsContainer = rootView.findViewById<LinearLayout>(R.id.snippets_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.snippets_container)}")
        val stepsContainer = rootView.findViewById<LinearLayout>(R.id.steps_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.steps_container)}")
        rootView.findViewById<LinearLayout>(R.id.tagline_row)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tagline_row)}")
        val sloganText = rootView.findViewById<TextView>(R.id.tv_slogan)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_slogan)}")
        val stepText = rootView.findViewById<TextView>(R.id.tv_step)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_step)}")
        val stepsHeader = rootView.findViewById<TextView>(R.id.tv_steps_header)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_steps_header)}")
        rootView.findViewById<TextView>(R.id.tv_terms)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_terms)}")
        val promoCard = rootView.findViewById<View>(R.id.view_promo)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_promo)}")
        val topStrip = rootView.findViewById<View>(R.id.view_top_strip)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_top_strip)}")
        // Arguments are positional and several share a type: three LinearLayouts, three TextViews
        // besides the button and three plain Views. Reordering them here or in the binding's
        // constructor would still compile but wire the wrong views. The root cast throws
        // ClassCastException if the layout's root is not a FrameLayout.
        return ActivityMallSpiritOnboardBinding(
            rootView as FrameLayout,
            continueButton,
            indicatorLayout,
            heroSection,
            snippetsContainer,
            stepsContainer,
            sloganText,
            stepText,
            stepsHeader,
            promoCard,
            topStrip,
            )
    }
}
