/*
 * Holds the views and state of a bottom comment sheet inside container: the expanded list
 * (expandedBinding), the reply panel (collapsedBinding, built by CommentSheetBinder) and the input
 * controller. The expanded flag decides the layout, and updateTranslations uses it to place the
 * front view at 0 and the other at its stored offset. hide closes only the reply panel. dismiss
 * calls hide, resets the sheet state, fires onDismissed once and hides the container.
 * applyBottomInset and applyPanelHeight size the panel to fit the window.
 */
package feed.moments.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import app.insets.InsetListener as BottomInsetListener
import app.feed.base.FeedDiscoverActionHandler as HostCallback
import moments.SlideListener
import app.oss.SignedUrlResolver
import ui.binding.ProductListBinding
import app.location2.MediaPermissionHelper as WindowInsetsUtils

class CommentSheetController2(
    val container: FrameLayout,
    val lifecycleOwner: LifecycleOwner,
    hostProvider: HostCallback,
    val momentRepository: FeedMomentRepository,
    val ossMediaResolver: SignedUrlResolver,
    val slideListener: SlideListener,
    onDismissed: HostCallback,
    onShow: HostCallback,
    val inlineMode: Boolean
) {
    /**
     * These assignments compile only because HostCallback is a () -> Any? function type, which
     * lets the callbacks be invoked directly.
     */
    val hostProvider: () -> Any? = hostProvider
    val onDismissed: () -> Any? = onDismissed
    val onShow: () -> Any? = onShow

    var expandedBinding: ProductListBinding? = null
    var sheetState: CommentSheetController? = null
    var collapsedBinding: ProductListBinding? = null
    var presenter: MomentCommentController? = null
    var inputController: CommentComposerPanel? = null
    var peekHeight: Int = 0
    var spacerHeight: Int = 0
    /**
     * Set on the first dismiss, so onDismissed fires only once while the flag stays true.
     */
    var dismissed: Boolean = false
    var placeholderView: View? = null
    var collapsedOffset: Float = 0f
    var expandedOffset: Float = 0f
    var expanded: Boolean = false

    fun applyBottomInset(view: LinearLayout) {
        // The spacer view is optional and looked up by its resource name
        var inset: View? = null
        // The two names are tried in order and the first view found wins. getIdentifier returns 0
        // for a name the app does not define, and that name is skipped.
        for (name in listOf("viewBottomInset", "viewReplyBottomInset")) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id == 0) continue
            inset = view.findViewById<View>(id)
            if (inset != null) break
        }
        if (inset == null) return

        // The navigation bar inset is added only when the sheet is not inline and the container
        // has no bottom padding of its own. Otherwise the spacer is set to zero height and the
        // listener is removed, so the inset is never counted twice.
        if (!inlineMode && container.paddingBottom <= 0) {
            // The spacer starts at the current inset, and the listener set below keeps it up to
            // date after that.
            val navBarHeight = WindowInsetsUtils.getNavigationBarInset(view, null, 6)
            if (navBarHeight > 0) {
                val layout = inset.layoutParams
                layout.height = navBarHeight
                inset.layoutParams = layout
            }
            ViewCompat.setOnApplyWindowInsetsListener(view, BottomInsetListener(3, inset))
            // Asks the system to send insets again, so the new listener runs even if insets were
            // already delivered.
            ViewCompat.requestApplyInsets(view)
            return
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        val layout = inset.layoutParams
        layout.height = 0
        inset.layoutParams = layout
    }

    fun applyPanelHeight(height: Int) {
        val binding = collapsedBinding ?: return
        // The cast relies on the panel having been added with FrameLayout.LayoutParams, as
        // CommentSheetBinder does.
        val state = binding.root.layoutParams as FrameLayout.LayoutParams
        state.width = ViewGroup.LayoutParams.MATCH_PARENT
        state.height = height
        state.gravity = Gravity.BOTTOM
        state.topMargin = 0
        binding.root.layoutParams = state
        // minimumHeight is also set, so the content cannot measure the panel shorter than the
        // given height.
        binding.root.minimumHeight = height
        binding.root.requestLayout()
    }

    fun updateTranslations() {
        // When expanded, the list is at 0 and the reply panel is shifted by expandedOffset.
        // Otherwise the list is shifted by collapsedOffset and the panel is at 0.
        if (expanded) {
            expandedBinding?.root?.translationY = 0f
            collapsedBinding?.root?.translationY = expandedOffset
        } else {
            expandedBinding?.root?.translationY = collapsedOffset
            collapsedBinding?.root?.translationY = 0f
        }
    }

    fun dismiss() {
        // The reply panel is closed first, then the loaded sheet state is reset and its loading
        // flags are cleared.
        hide()
        expanded = false
        inputController?.hide()
        val state = sheetState
        if (state != null) {
            state.reset()
            state.isLoading = false
            state.isLoadingMore = false
            state.isRefreshing = false
            state.pendingItems.clear()
            state.setActive(false)
        }
        val binding = this.expandedBinding
        if (!dismissed) {
            dismissed = true
            onDismissed.invoke()
        }
        // Running animations are cancelled before the offsets are zeroed, so an animation cannot
        // write a translation afterwards.
        binding?.root?.animate()?.cancel()
        this.collapsedOffset = 0f
        this.expandedOffset = 0f
        updateTranslations()
        container.visibility = View.GONE
        placeholderView?.visibility = View.GONE
    }

    fun hide() {
        // Returns early when the panel is neither expanded nor visible, so repeated calls do
        // nothing.
        if (!expanded && collapsedBinding?.root?.visibility != View.VISIBLE) return
        expanded = false
        expandedOffset = 0f
        inputController?.hide()
        collapsedBinding?.root?.animate()?.cancel()
        collapsedBinding?.root?.visibility = View.GONE
        // The placeholder reappears only if the sheet itself is still visible and a spacer height
        // has been set.
        if (container.visibility == View.VISIBLE && spacerHeight > 0) {
            placeholderView?.visibility = View.VISIBLE
        }
        updateTranslations()
    }
}
