/*
 * Inflates the friend profile activity layout and finds every required view by ID. It then
 * assembles ActivityFriendUserProfileBinding from three nested bindings: SingleTextBinding for the
 * toolbar container, FriendProfileBinding for the included header, and MineBinding for the bottom
 * bar. Child views are searched inside their own container rather than the whole tree, so each
 * container must be found first. Any absent view stops inflation through missingView.
 */
package app.dispatch2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.binding2.FriendProfileBinding
import app.showcase.ActivityFriendUserProfileBinding
import app.showcase.MineBinding
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ui.binding.SingleTextBinding

object FriendProfileActivityBindingInflater {
    fun inflate(inflater: LayoutInflater): ActivityFriendUserProfileBinding {
        // The layout is inflated with no parent, so the returned view is the layout root itself
        // and has no parent-derived layout params.
        val content = inflater.inflate(R.layout.activity_friend_profile, null, false)
        val appBarLayout = content.findViewById<AppBarLayout>(R.id.appBarLayout) ?: missingView(content, R.id.appBarLayout)
        val collapsingToolbar = content.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar) ?: missingView(content, R.id.collapsingToolbar)
        // The root must be a CoordinatorLayout or this cast throws. The same instance fills two
        // slots of the final binding.
        val contentRoot = content as CoordinatorLayout
        val stickyContainer = content.findViewById<View>(R.id.toolbarContainer) ?: missingView(content, R.id.toolbarContainer)
        val iconBinding = stickyContainer.findViewById<TextView>(R.id.toolbarText) ?: missingView(stickyContainer, R.id.toolbarText)
        val toolbarBinding = SingleTextBinding(stickyContainer as LinearLayout, iconBinding, 6)
        val includeBinding = content.findViewById<View>(R.id.includeBinding) ?: missingView(content, R.id.includeBinding)
        val messageIcon = includeBinding.findViewById<ImageView>(R.id.messageIcon) ?: missingView(includeBinding, R.id.messageIcon)
        val iconMiddle = includeBinding.findViewById<ImageView>(R.id.iconMiddle) ?: missingView(includeBinding, R.id.iconMiddle)
        val playButton = includeBinding.findViewById<ImageView>(R.id.playButton) ?: missingView(includeBinding, R.id.playButton)
        val stepDotsLayout = includeBinding.findViewById<LinearLayout>(R.id.stepDotsLayout) ?: missingView(includeBinding, R.id.stepDotsLayout)
        // The included container must be a LinearLayout. It is passed to FriendProfileBinding as
        // both its root and as a separate field.
        val statusBarFillRoot = includeBinding as LinearLayout
        val titleText = includeBinding.findViewById<TextView>(R.id.titleText) ?: missingView(includeBinding, R.id.titleText)
        val headerBinding = FriendProfileBinding(statusBarFillRoot, messageIcon, iconMiddle, playButton, stepDotsLayout, statusBarFillRoot, titleText)
        val headerFrame = content.findViewById<FrameLayout>(R.id.headerFrame) ?: missingView(content, R.id.headerFrame)
        // The result is discarded. The lookup only enforces that bottomContainer exists, so a
        // layout without it still fails here.
        content.findViewById<LinearLayout>(R.id.bottomContainer) ?: missingView(content, R.id.bottomContainer)
        val bottomBar = content.findViewById<View>(R.id.bottomBar) ?: missingView(content, R.id.bottomBar)
        // Unlike the other lookups, the bottom bar's children are resolved by MineBinding.bind,
        // not by this function.
        val moreActionBinding = MineBinding.bind(bottomBar)
        val sectionTabs = content.findViewById<SlidingTabLayout>(R.id.sectionTabs) ?: missingView(content, R.id.sectionTabs)
        val viewPager = content.findViewById<ViewPager>(R.id.viewPager) ?: missingView(content, R.id.viewPager)
        return ActivityFriendUserProfileBinding(contentRoot, appBarLayout, collapsingToolbar, contentRoot, toolbarBinding, headerBinding, headerFrame, moreActionBinding, sectionTabs, viewPager)
    }

    /**
     * The Nothing return type lets each elvis expression above yield a non-null view. The error
     * message names the ID by its resource name instead of its raw integer.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
