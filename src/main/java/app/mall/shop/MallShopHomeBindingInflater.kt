/*
 * Builds the shop home's view binding by hand. The layout is inflated without a parent, each
 * expected child is found by its view id, and the views are passed in a fixed order to the
 * binding's constructor. If any child is missing, inflation stops with an exception that names the
 * id, so a change to the layout must be matched here. FACTORY exposes inflate as a plain function
 * value.
 */
package app.mall.shop

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.ActivityMallShopHomeBinding

/**
 * Inflates the mall shop home layout and binds its views into [ActivityMallShopHomeBinding].
 */
internal object MallShopHomeBindingInflater {
    /**
     * Function value for callers that take a binding factory; each call inflates a new view tree.
     */
    val FACTORY: (LayoutInflater) -> ActivityMallShopHomeBinding =
        MallShopHomeBindingInflater::inflate

    fun inflate(inflater: LayoutInflater): ActivityMallShopHomeBinding {
        // With a null parent the attach flag has no effect, and the root's layout params are not
        // resolved against any container.
        val root = inflater.inflate(R.layout.activity_mall_shop_home, null, false)
        // Each lookup takes its type parameter from the declared type on the left; the finder
        // itself never checks the view's class.
        val appBarLayout: AppBarLayout = root.requireChild(2131361905)
        val firstImage: ImageView = root.requireChild(2131361967)
        val compatImage: AppCompatImageView = root.requireChild(2131362099)
        val firstText: TextView = root.requireChild(2131362107)
        // The results of this lookup and the other unassigned ones are dropped. They only make
        // inflation fail when the view is absent, and they are not passed to the binding.
        root.requireChild<ConstraintLayout>(2131362185)
        root.requireChild<LinearLayout>(2131362186)
        root.requireChild<CoordinatorLayout>(2131362241)
        val secondImage: ImageView = root.requireChild(2131362930)
        val thirdImage: ImageView = root.requireChild(2131362931)
        val fourthImage: ImageView = root.requireChild(2131362966)
        val fifthImage: ImageView = root.requireChild(2131362967)
        val sixthImage: ImageView = root.requireChild(2131362968)
        val seventhImage: ImageView = root.requireChild(2131362969)
        val eighthImage: ImageView = root.requireChild(2131362970)
        val firstRow: LinearLayout = root.requireChild(2131363401)
        val frame: FrameLayout = root.requireChild(2131363402)
        root.requireChild<LinearLayout>(2131363403)
        val secondRow: LinearLayout = root.requireChild(2131363406)
        root.requireChild<LinearLayout>(2131363935)
        val firstSpacer: View = root.requireChild(2131364170)
        val tabLayout: SlidingTabLayout = root.requireChild(2131364246)
        val secondText: TextView = root.requireChild(2131364973)
        val thirdText: TextView = root.requireChild(2131364974)
        val fourthText: TextView = root.requireChild(2131364975)
        val fifthText: TextView = root.requireChild(2131364976)
        val sixthText: TextView = root.requireChild(2131364977)
        val secondSpacer: View = root.requireChild(2131365215)
        val viewPager: ViewPager = root.requireChild(2131365343)
        // The arguments are positional, so their order must match the binding constructor. The
        // root cast throws if the layout's top view is not a ConstraintLayout.
        return ActivityMallShopHomeBinding(
            root as ConstraintLayout, appBarLayout,
            firstImage, compatImage, firstText, secondImage, thirdImage,
            fourthImage, fifthImage, sixthImage, seventhImage, eighthImage,
            firstRow, frame, secondRow, firstSpacer,
            tabLayout, secondText, thirdText, fourthText, fifthText,
            sixthText, secondSpacer, viewPager
        )
    }

    /** Looks up a child view by id; a missing view fails like generated view bindings do. */
    private fun <T : View> View.requireChild(id: Int): T {
        // The search covers the view's descendants. On a miss, the message shows the id's resource
        // name, which is easier to trace than the raw number.
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
