/*
 * Builds the onboarding screen's view binding by hand. It inflates the layout without a parent,
 * looks up each required child by ID, and passes the found views and the root to the binding
 * constructor. Lookup stops at the first absent child, which throws before any binding is built,
 * so a caller gets either a complete binding or an exception. The root is cast to
 * ConstraintLayout, so the layout's top element must be one.
 */
package app.privatespace.auth

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityImPrivateSpaceOnboardBinding

/**
 * A stateless holder with a single property, the inflate function, so INFLATER can be passed
 * wherever a (LayoutInflater) -> binding factory is expected.
 */
object OnboardBindingInflater {
    /**
     * Inflating with a null parent and attachToParent false returns the layout's own root,
     * unattached, so the caller must add binding.root to a window or parent itself. Each lookup
     * casts to the expected widget type, so a child of another type throws ClassCastException
     * instead of yielding null.
     */
    val INFLATER: (LayoutInflater) -> ActivityImPrivateSpaceOnboardBinding = { inflater ->
        val view = inflater.inflate(R.layout.activity_im_private_space_onboard, null, false)

        // Fails with the resource name of the first required child that is missing.
        fun missing(id: Int): Nothing {
            // getResourceName returns the full package:type/entry name, so the message identifies
            // the exact ID; it throws Resources.NotFoundException if the ID has no resource.
            val resourceName = view.resources.getResourceName(id)
            // Because of this throw, missing returns Nothing, so each `?: missing(...)` leaves its
            // variable non-null for the constructor call below.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val btnClose = ViewFinder.findChildViewById(R.id.btnClose, view) as TextView?
            ?: missing(R.id.btnClose)
        val viewCircle1 = ViewFinder.findChildViewById(R.id.viewCircle1, view) as View?
            ?: missing(R.id.viewCircle1)
        val viewCircle2 = ViewFinder.findChildViewById(R.id.viewCircle2, view) as View?
            ?: missing(R.id.viewCircle2)
        val viewCircle3 = ViewFinder.findChildViewById(R.id.viewCircle3, view) as View?
            ?: missing(R.id.viewCircle3)
        val viewCircleVector1 = ViewFinder.findChildViewById(R.id.viewCircleVector1, view) as ImageView?
            ?: missing(R.id.viewCircleVector1)
        val viewCircleVector2 = ViewFinder.findChildViewById(R.id.viewCircleVector2, view) as ImageView?
            ?: missing(R.id.viewCircleVector2)
        val llHintContainer = ViewFinder.findChildViewById(R.id.llHintContainer, view) as LinearLayout?
            ?: missing(R.id.llHintContainer)
        val llIndicatorContainer = ViewFinder.findChildViewById(R.id.llIndicatorContainer, view) as LinearLayout?
            ?: missing(R.id.llIndicatorContainer)
        ViewFinder.findChildViewById(R.id.animationContainer, view) as LinearLayout?
            ?: missing(R.id.animationContainer)
        ViewFinder.findChildViewById(R.id.flFullscreenAnimationContainer, view) as FrameLayout?
            ?: missing(R.id.flFullscreenAnimationContainer)
        val tvOnboardActionHint = ViewFinder.findChildViewById(R.id.tvOnboardActionHint, view) as TextView?
            ?: missing(R.id.tvOnboardActionHint)
        val tvOnboardDescription = ViewFinder.findChildViewById(R.id.tvOnboardDescription, view) as TextView?
            ?: missing(R.id.tvOnboardDescription)
        val tvOnboardTitle = ViewFinder.findChildViewById(R.id.tvOnboardTitle, view) as TextView?
            ?: missing(R.id.tvOnboardTitle)
        val viewPagerTabNum = ViewFinder.findChildViewById(R.id.viewPagerTabNum, view) as ViewPager2?
            ?: missing(R.id.viewPagerTabNum)

        ActivityImPrivateSpaceOnboardBinding(
            view as ConstraintLayout,
            btnClose,
            viewCircle1,
            viewCircle2,
            viewCircle3,
            viewCircleVector1,
            viewCircleVector2,
            llHintContainer,
            llIndicatorContainer,
            tvOnboardActionHint,
            tvOnboardDescription,
            tvOnboardTitle,
            viewPagerTabNum,
        )
    }
}
