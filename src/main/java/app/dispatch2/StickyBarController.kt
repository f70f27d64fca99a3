/*
 * Drives the friend profile's sticky top bar as the header collapses. It cross-fades the header
 * and the sticky bar, fades the sticky background, and keeps the collapsing toolbar's minimum
 * height at toolbar height plus the status bar inset. updateStatusBarPadding must run before
 * applyMinHeight: stickyHeight stays 0 until then, and applyMinHeight does nothing while it is 0.
 */
package app.dispatch2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import app.binding2.FriendProfileBinding
import app.mall.main.MallOffsetListener
import app.showcase.ActivityFriendUserProfileBinding
import app.showcase.MineBinding
import app.util3.coerceInFloat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar

internal class StickyBarController(
    @JvmField val binding: ActivityFriendUserProfileBinding,
    private val headerHolder: MineBinding
) {
    private val stickyBar: FriendProfileBinding = binding.layoutFriendProfileStickyBar
    private val stickyHost: FrameLayout = binding.layoutFriendProfileStickyHost
    private val collapsingToolbar: CollapsingToolbarLayout = binding.collapsingFriendProfile
    private val coordinator: CoordinatorLayout = binding.coordinatorFriendProfile
    @JvmField val stickyContainer: LinearLayout = binding.toolbarBinding.root
    private val headerParent: View = headerHolder.messageIcon.parent as View
    private val basePaddingBottom: Int = stickyContainer.paddingBottom
    
    private val toolbarHeight: Int = headerHolder.messageIcon.resources.getDimensionPixelSize(R.dimen.app_title_bar_height)
    private val stickyColor: Int = ContextCompat.getColor(coordinator.context, R.color.t8)
    private val menuIcons: List<ImageView> = listOf(stickyBar.ivFriendProfileStickyMenu)

    private var stickyHeight = 0
    private var stickyOffset = 0
    private var appliedMinHeight = 0
    /**
     * Starting at -1 makes the first status bar measurement always differ, so the padding is
     * applied on the first call.
     */
    private var statusPadding = -1
    private var offsetListener: MallOffsetListener? = null
    private val cachedStatusHeight = -1

    /**
     * A single alpha moves both views in opposite directions. For example, 0.3 gives the header
     * 0.7 and the sticky middle icon 0.3.
     */
    fun updateAlpha(alpha: Float) {
        val normalized = alpha.coerceInFloat(0f, 1f)
        headerParent.alpha = 1f - normalized
        stickyBar.iconMiddle.alpha = normalized
    }

    fun applyMinHeight() {
        // Skips the setter when the value is unchanged, avoiding repeated layout requests.
        if (stickyHeight > 0 && appliedMinHeight != stickyHeight) {
            collapsingToolbar.minimumHeight = stickyHeight
            appliedMinHeight = stickyHeight
        }
    }

    fun updateStickyBackground(alpha: Float) {
        val background = stickyBar.stickyBackgroundView.background
        // mutate keeps the alpha change from reaching other drawables that share the same state.
        // With no background, nothing happens. For example, an alpha of 0.5 gives a background
        // alpha of 127.
        val mutatedBackground = background?.mutate() ?: return
        mutatedBackground.alpha = (alpha.coerceInFloat(0f, 1f) * 255).toInt()
        stickyBar.stickyBackgroundView.background = mutatedBackground
    }

    /**
     * Clears any tint and hides the menu icons and the title.
     */
    fun resetStickyIcons() {
        menuIcons.forEach { icon ->
            ImageViewCompat.setImageTintList(icon, null)
            icon.alpha = 0f
        }
        stickyBar.titleText.alpha = 0f
    }

    fun updateStatusBarPadding(insets: WindowInsetsCompat?) {
        // Falls back to the coordinator's current root insets when none are passed in.
        val insets = insets ?: ViewCompat.getRootWindowInsets(coordinator)
        var measured = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val systemHeight = ImmersionBar.getStatusBarHeight(coordinator.context)
        // A measured inset is trusted only within 8dp above the system status bar height. For
        // example, at density 3 with a system height of 72px, values from 72 to 96 are kept, while
        // 0, 60 or 120 are replaced by 72.
        if (measured <= 0 || measured < systemHeight || measured > systemHeight + (coordinator.resources.displayMetrics.density * 8f).toInt()) {
            measured = systemHeight
        }
        stickyHeight = toolbarHeight + measured
        // Padding is reapplied only when the inset actually changes.
        if (statusPadding != measured) {
            statusPadding = measured
            val stickyRoot = stickyBar.layoutFriendProfileStickyRoot
            stickyRoot.setPadding(stickyRoot.paddingLeft, measured, stickyRoot.paddingRight, stickyRoot.paddingBottom)
        }
    }

    fun adjustContentPadding() {
        if (stickyContainer.visibility == View.VISIBLE) {
            // Posting runs the insets runnable on the UI thread after the current layout pass.
            stickyContainer.post(ProfileInsetsRunnable(this, 1))
        } else if (binding.vpFriendProfileContent.paddingBottom != 0) {
            val viewPager = binding.vpFriendProfileContent
            viewPager.setPadding(viewPager.paddingLeft, viewPager.paddingTop, viewPager.paddingRight, 0)
        }
    }
}
