package app.mine

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.location2.MediaPermissionHelper
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import app.showcase.FragmentMineBinding
import databinding.LayoutMineHeaderBinding

class MineHeaderController(
    val binding: FragmentMineBinding,
    private val mainBinding: LayoutMineHeaderBinding,
) {
    private val stickyBar = binding.layoutMineStickyBar
    private val stickyBarHost = binding.layoutMineStickyBarHost
    val toolbarSpace: View = binding.collapsingMine
    private val coordinator = binding.coordinatorMine
    private val headerView = mainBinding.messageIcon.parent as View
    private val collapseHeight = mainBinding.messageIcon.resources.getDimensionPixelSize(R.dimen.section_margin_card_top)
    private val stickyTint = ContextCompat.getColor(coordinator.context, R.color.white)
    private val stickyIcons = listOf(
        stickyBar.ivMineStickySpirit,
        stickyBar.ivMineStickyScan,
        stickyBar.ivMineStickySettings,
    )

    private var toolbarHeight = 0
    private var lastPaddingTop = 0
    private var appliedMinHeight = 0
    /**
     * Starts at -1 so that the first applyInsets call applies the padding even for an inset
     * of 0.
     */
    private var appliedInsetTop = -1
    private val pendingOffset = -1
    var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /** The sticky bar's host, shown once the header starts to collapse. */
    val collapsedBar: View = stickyBarHost

    /** The toolbar spacer's minimum height before this controller changed it; put back on destroy. */
    var originalMinHeight = 0

    val insetsTarget: View = coordinator

    /** Last collapse fraction, 0 expanded to 1 collapsed; reapplied by refreshLayout. */
    private var collapseFraction = 0f

    fun updateStickyAlpha(alpha: Float) {
        // Header and sticky content cross-fade. For example, an alpha of 0.3 gives the header 0.7
        // and the sticky content 0.3. Values outside 0..1 are clamped.
        val clamped = alpha.coerceIn(0f, 1f)
        headerView.alpha = 1f - clamped
        stickyBar.layoutMineStickyContent.alpha = clamped
        stickyBar.viewMineStickyTitle.alpha = clamped
    }

    fun applyMinHeight() {
        // Does nothing until applyInsets has set a height, or when that height is already
        // applied.
        if (toolbarHeight > 0 && appliedMinHeight != toolbarHeight) {
            toolbarSpace.minimumHeight = toolbarHeight
            appliedMinHeight = toolbarHeight
        }
    }

    fun updateBackgroundAlpha(alpha: Float) {
        (stickyBar.layoutMineStickyBackground.background?.mutate())
            ?.let {
                // For example, an alpha of 0.5 maps to 127 of 255.
                it.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
                stickyBar.layoutMineStickyBackground.background = it
            }
    }

    fun resetStickyIcons() {
        // Clears the tints and hides the icons and the badge until something sets their alpha
        // again.
        stickyIcons.forEach { imageView ->
            ImageViewCompat.setImageTintList(imageView, null)
            imageView.alpha = 0f
        }
        stickyBar.viewMineStickyBadge.alpha = 0f
    }

    fun applyInsets(slot: WindowInsetsCompat?) {
        val topInset = MediaPermissionHelper.getStatusBarInset(coordinator, slot)
        // For example, a collapse height of 48 px plus a 24 px inset gives 72 px. applyMinHeight
        // must run after this call to use the new value.
        val targetToolbarHeight = collapseHeight + topInset
        toolbarHeight = targetToolbarHeight
        // Padding is rewritten only when the inset changes. The spacer height is set on every
        // call.
        if (appliedInsetTop != topInset) {
            appliedInsetTop = topInset
            stickyBar.layoutMineStickyRoot.setPadding(
                stickyBar.layoutMineStickyRoot.paddingLeft,
                topInset,
                stickyBar.layoutMineStickyRoot.paddingRight,
                stickyBar.layoutMineStickyRoot.paddingBottom,
            )
        }
        MediaPermissionHelper.applySpacerHeight(topInset, mainBinding.viewMineCoverStatusBar)
    }

    fun setToolbarInteractive(enabled: Boolean) {
        mainBinding.layoutMineToolbar.apply {
            isClickable = enabled
            isFocusable = enabled
        }
        // The host is made non-clickable and non-focusable whatever enabled is.
        stickyBarHost.apply {
            isClickable = false
            isFocusable = false
        }
    }

    /** Applies the toolbar height taken from the last insets and the last collapse fraction. */
    fun refreshLayout() {
        applyMinHeight()
        onOffsetChanged(collapseFraction)
    }

    /**
     * [fraction] is the app bar's collapsed fraction, 0 expanded to 1 collapsed. The sticky bar
     * shows once collapsing starts, and the header toolbar stops taking clicks when fully
     * collapsed.
     */
    fun onOffsetChanged(fraction: Float) {
        val clamped = fraction.coerceIn(0f, 1f)
        collapseFraction = clamped
        collapsedBar.alpha = if (clamped > 0f) 1f else 0f
        updateStickyAlpha(clamped)
        updateBackgroundAlpha(clamped)
        setToolbarInteractive(clamped < 1f)
    }
}
