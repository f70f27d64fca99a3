/*
 * Inflates a layout without a parent and builds an ActivityPrivateSpaceMainBinding from it. Each
 * required child is looked up by id, and a missing one throws NullPointerException naming the
 * resource. Three included tab views are wrapped with PrivateSpaceMainTabBinding.bind. The root,
 * two frames, an underline view and a ViewPager2 go straight into the binding's constructor. One
 * LinearLayout child is checked for presence but is not passed on.
 */
package privatespace

import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceMainBinding
import com.ixrivel.feature_im.databinding.PrivateSpaceMainTabBinding

class PrivateSpaceMainBindingInflater : (@JvmSuppressWildcards android.view.LayoutInflater) -> ActivityPrivateSpaceMainBinding {

    /**
     * A shared instance that callers can pass wherever a LayoutInflater-to-binding function is
     * expected.
     */
    companion object { @JvmField val INFLATER: PrivateSpaceMainBindingInflater = PrivateSpaceMainBindingInflater() }

    override fun invoke(p1: @JvmSuppressWildcards android.view.LayoutInflater): ActivityPrivateSpaceMainBinding {
        // With a null parent and no attach, the inflated root itself is returned, and it is cast
        // to LinearLayout when the binding is built.
        val v = p1.inflate(2131558588, null, false)
        // id is reassigned before each lookup so the error message names the view that was
        // missing.
        var id = 2131363078
        val firstFrame = v.findViewById<android.widget.FrameLayout>(id) ?: run {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        }
        id = 2131363485
        val secondFrame = v.findViewById<android.widget.FrameLayout>(id) ?: run {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        }
        id = 2131363494
        v.findViewById<android.widget.LinearLayout>(id) ?: run {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        }
        id = 2131364232
        val firstDotsView = v.findViewById<android.view.View>(id)
        // The included layout's root is bound to its own binding type, so its children are checked
        // by that binding's bind.
        val firstDots: PrivateSpaceMainTabBinding = if (firstDotsView != null) PrivateSpaceMainTabBinding.bind(firstDotsView)
        else throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        id = 2131364241
        val secondDotsView = v.findViewById<android.view.View>(id)
        val secondDots: PrivateSpaceMainTabBinding = if (secondDotsView != null) PrivateSpaceMainTabBinding.bind(secondDotsView)
        else throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        id = 2131364247
        val thirdDotsView = v.findViewById<android.view.View>(id)
        val thirdDots: PrivateSpaceMainTabBinding = if (thirdDotsView != null) PrivateSpaceMainTabBinding.bind(thirdDotsView)
        else throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        id = 2131365232
        val underlineView = v.findViewById<android.view.View>(id)
        val navIndicatorUnderline: android.view.View = underlineView ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        id = 2131365280
        val viewPager = v.findViewById<androidx.viewpager2.widget.ViewPager2>(id) ?: run {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return ActivityPrivateSpaceMainBinding(v as android.widget.LinearLayout, firstFrame, secondFrame, firstDots, secondDots, thirdDots, navIndicatorUnderline, viewPager)
    }
}
