package friendprofile

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import databinding.ActivityFriendUserProfileBinding
import databinding.LayoutMineHeaderBinding

/**
 * Fades the friend profile's sticky bar in as the header collapses (the header's cover toolbar
 * fades out in step), pads the sticky bar below the status bar, and keeps the collapsing header's
 * minimum height at the sticky bar's height so the tabs stop right under it.
 */
class FriendProfileScrollAnimator(
    val binding: ActivityFriendUserProfileBinding,
    private val header: LayoutMineHeaderBinding,
) {
    val stickyBar: View = binding.layoutFriendProfileStickyBar.root
    val collapsingView: View = binding.collapsingFriendProfile
    val insetsTarget: View = binding.root

    /** The collapsing view's minimum height before this animator changed it; put back on destroy. */
    var originalMinHeight: Int = 0

    var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    private val stickyBasePaddingTop = stickyBar.paddingTop
    private var statusBarHeight = 0
    private var progress = 0f

    /**
     * Takes the status-bar height from [insets], else from the root insets, else from the system
     * value, and pads the sticky bar's top by it (only when it changes).
     */
    fun applyWindowInsets(insets: WindowInsetsCompat?) {
        val source = insets ?: ViewCompat.getRootWindowInsets(insetsTarget)
        var top = source?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        if (top <= 0) {
            top = ImmersionBar.getStatusBarHeight(insetsTarget.context)
        }
        if (top != statusBarHeight) {
            statusBarHeight = top
            stickyBar.setPadding(stickyBar.paddingLeft, stickyBasePaddingTop + top, stickyBar.paddingRight, stickyBar.paddingBottom)
        }
    }

    /**
     * The collapsed header keeps the sticky bar's full height (status bar included), so the tabs
     * pin just below it. Nothing changes until the sticky bar has been measured.
     */
    fun measureOffsets() {
        var stickyHeight = stickyBar.height
        if (stickyHeight <= 0) {
            stickyBar.measure(
                View.MeasureSpec.makeMeasureSpec(insetsTarget.width.coerceAtLeast(0), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            stickyHeight = stickyBar.measuredHeight
        }
        if (stickyHeight > 0 && collapsingView.minimumHeight != stickyHeight) {
            collapsingView.minimumHeight = stickyHeight
        }
    }

    /** [progress] is the collapsed fraction, 0 expanded to 1 collapsed; it is clamped to that range. */
    fun applyProgress(progress: Float) {
        val clamped = progress.coerceIn(0f, 1f)
        this.progress = clamped
        stickyBar.alpha = clamped
        header.layoutMineToolbar.alpha = 1f - clamped
    }

    /** Measures again and reapplies the last progress (after the header or pager changed size). */
    fun refresh() {
        measureOffsets()
        applyProgress(progress)
    }
}
