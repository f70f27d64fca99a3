/*
 * Shows a full-screen transparent dialog holding a card of texts, icons, a progress bar with a
 * percent label and a button, all sized from the screen width. The constructor inflates the layout
 * and binds its required children. onStart makes the window edge to edge and computes scale from
 * the available width. It then resizes the card's views through dpToPx, setMarginsDp and
 * setTextSizeDp, so scale has to be set before any of those calls. setDownloadingState and
 * setProgress2 switch the card between idle and downloading and report progress. dismiss runs the
 * one-shot onDismiss and removes any back-press callback that onStart registered.
 */
package app.location2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.task.DecorViewWrapper
import app.ui.IncomingCallEvent
import app.ui.LegacyWindowInsetsController
import app.ui.OreoWindowInsetsController
import app.ui.R30WindowInsetsController
import app.ui.binding.PlayerBinding
import app.insets.InsetsControllerCompat
import androidx.viewbinding.ViewBindings
import windowstyle.WindowStyleHelper
import kotlin.math.min
import kotlin.math.roundToInt

class UpdateDialog(context: Context) : Dialog(context, R.style.Theme_App_TransparentOverlay) {

    /**
     * The root view fills both the FrameLayout root slot and a later plain View slot.
     */
    @JvmField val binding: PlayerBinding
    /**
     * Card height in pixels, set in onStart from the fitted width; for example, a 300 px width
     * gives 333.6, rounded to 334.
     */
    var cardHeight = 0
    /**
     * Ratio of the fitted card width to the design width. It stays 1 until onStart runs, so dpToPx
     * and setTextSizeDp return unscaled sizes before then.
     */
    var scale = 1f
    /**
     * Mirrors the last value passed to setDownloadingState.
     */
    @JvmField var downloading = false
    /**
     * When false, dismiss clears onDismiss without calling it.
     */
    @JvmField var dismissActionEnabled = false
    /**
     * Set in onStart only while the close icon is hidden, and removed and cleared on dismiss.
     */
    var backCallback: BackPressCallback? = null
    /**
     * One-shot: dismiss sets it to null, so a later dismiss cannot call it again.
     */
    @JvmField var onDismiss: (() -> Unit)? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }
    init {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params until setContentView attaches it.
        val view = LayoutInflater.from(context).inflate(2131558652, null, false)
        // Required children are looked up in order; the first missing one fails with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // Each cast throws ClassCastException if a child found by requireView has a different view
        // type.
        binding = PlayerBinding(
            view as FrameLayout,
            requireView(2131362133) as TextView,
            requireView(2131362713) as ImageView,
            requireView(2131362739) as ImageView,
            requireView(2131362905) as ImageView,
            requireView(2131362990) as ImageView,
            requireView(2131363068) as LinearLayout,
            requireView(2131363081) as LinearLayout,
            requireView(2131363084) as FrameLayout,
            requireView(2131363124) as LinearLayout,
            requireView(2131363507) as FrameLayout,
            requireView(2131363508) as FrameLayout,
            requireView(2131363524) as LinearLayout,
            requireView(2131363525) as LinearLayout,
            view,
            requireView(2131363812) as ProgressBar,
            requireView(2131364081) as NestedScrollView,
            requireView(2131364523) as TextView,
            requireView(2131364855) as TextView,
            requireView(2131365113) as TextView,
            requireView(2131365133) as TextView,
            requireView(2131365139) as TextView
        )
        setContentView(view)
        // A click anywhere on the root view goes to DialogClickListener together with this dialog.
        view.setOnClickListener(DialogClickListener(this, 2))
    }

    // ── 窗口 ──
    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        // If the dialog has no window, window setup is skipped and the card sizing below still
        // runs.
        window?.let { configureWindow(it) }

        val dm = context.resources.displayMetrics
        val designW = context.resources.getDimensionPixelSize(R.dimen.update_card_width)
        val margin = context.resources.getDimensionPixelSize(R.dimen.update_card_margin)
        // The card width is the design width, shrunk to fit the screen minus both margins, but
        // never below 85% of the design width. Example: a design width of 330, a margin of 16 and
        // a 300 px screen give min(330, 268) = 268, which is raised to 281.
        val w = min(designW, dm.widthPixels - margin * 2).coerceAtLeast((designW * 0.85f).roundToInt())
        // Continuing that example, scale is 281 / 330 ≈ 0.85. On a screen wide enough for the
        // design width it is exactly 1.
        scale = w.toFloat() / designW
        cardHeight = (w * 1.1121212f).roundToInt()

        (binding.contentLayout.layoutParams as ViewGroup.LayoutParams).apply { width = w; binding.contentLayout.layoutParams = this }
        (binding.frameSecond.layoutParams as LinearLayout.LayoutParams).apply { width = w; height = cardHeight; binding.frameSecond.layoutParams = this }
        // Runs after scale is set, so the non-zero top margin it may apply matches the other
        // scaled sizes.
        applyCardLayout(isCloseHidden())

        (binding.iconOne.layoutParams).apply { width = dpToPx(R.dimen.update_size_close); height = dpToPx(R.dimen.update_size_close); binding.iconOne.layoutParams = this }
        // From here on, every size is a dimension resource multiplied by scale, so the whole card
        // shrinks uniformly. Reassigning layoutParams is what makes each view lay out again with
        // its new values.
        setMarginsDp(binding.viewOne, topDp = R.dimen.update_margin_title)
        (binding.iconTwo.layoutParams).apply { width = dpToPx(R.dimen.update_size_content_icon); height = dpToPx(R.dimen.update_size_content_icon); binding.iconTwo.layoutParams = this }
        setMarginsDp(binding.labelOne, startDp = R.dimen.update_margin_icon_gap)
        (binding.iconThree.layoutParams as FrameLayout.LayoutParams).apply { width = dpToPx(R.dimen.update_size_logo_w); height = dpToPx(R.dimen.update_size_logo_h); topMargin = dpToPx(R.dimen.update_margin_logo_top); marginEnd = dpToPx(R.dimen.update_margin_logo_end); binding.iconThree.layoutParams = this }
        (binding.headerObject as LinearLayout).setPadding(binding.headerObject.paddingLeft, binding.headerObject.paddingTop, binding.headerObject.paddingRight, dpToPx(R.dimen.update_padding_content))
        (binding.iconFour.layoutParams as FrameLayout.LayoutParams).apply { width = dpToPx(R.dimen.update_size_deco_w); height = dpToPx(R.dimen.update_size_deco_h); marginStart = dpToPx(R.dimen.update_margin_deco_start); topMargin = dpToPx(R.dimen.update_margin_deco_top); binding.iconFour.layoutParams = this }
        // Only the bottom padding changes; the other three sides are kept.
        binding.frameThird.setPadding(binding.frameThird.paddingLeft, binding.frameThird.paddingTop, binding.frameThird.paddingRight, dpToPx(R.dimen.update_padding_version))
        // Arguments left null keep the view's existing end and bottom margins.
        setMarginsDp(binding.frameThird, startDp = R.dimen.update_margin_side, topDp = R.dimen.update_margin_version_top)
        // The size is set in pixels, so the scaled value is applied as is.
        setTextSizeDp(binding.labelThree, R.dimen.update_size_version)
        (binding.footerObject as LinearLayout).setPadding(dpToPx(R.dimen.update_margin_side), binding.footerObject.paddingTop, dpToPx(R.dimen.update_margin_side), binding.footerObject.paddingBottom)
        // The same scaled side padding is used on both horizontal edges, matching the footer
        // above.
        binding.rootLayout.setPadding(dpToPx(R.dimen.update_margin_side), binding.rootLayout.paddingTop, dpToPx(R.dimen.update_margin_side), binding.rootLayout.paddingBottom)
        setTextSizeDp(binding.labelFive, R.dimen.update_size_body)
        setMarginsDp(binding.scrollView, topDp = R.dimen.update_margin_button_size)
        setTextSizeDp(binding.labelFour, R.dimen.update_size_label)
        // The extra spacing is given in pixels with the multiplier at 1, so only the scaled gap
        // changes the line height.
        binding.labelFour.setLineSpacing(dpToPx(R.dimen.update_line_spacing).toFloat(), 1f)
        (binding.progressBar.layoutParams as LinearLayout.LayoutParams).apply { height = dpToPx(R.dimen.update_height_progress); topMargin = dpToPx(R.dimen.update_margin_button_size); binding.progressBar.layoutParams = this }
        (binding.titleView.layoutParams as LinearLayout.LayoutParams).apply { width = dpToPx(R.dimen.update_width_button); height = dpToPx(R.dimen.update_height_button); topMargin = dpToPx(R.dimen.update_margin_button_size); binding.titleView.layoutParams = this }
        setTextSizeDp(binding.titleView, R.dimen.update_padding)

        // Posted so it runs after a layout pass, when labelThree has a measured height and line
        // count. If the height is still 0, iconFour keeps the top margin it was given above.
        binding.frameThird.post {
            val height = binding.labelThree.height
            if (height > 0) {
                val singleLineHeight = dpToPx(2131165293)
                val offset = dpToPx(2131165292)
                var topMargin = dpToPx(2131165295)
                // A wrapped title moves the brush down by its extra height
                if (binding.labelThree.lineCount > 1) {
                    // Example: a height of 120, a single-line height of 60 and an offset of 10
                    // give 70, which replaces a default of 50. A result below the default is
                    // ignored, so iconFour never moves above its default margin.
                    val margin = height - singleLineHeight + offset
                    if (margin >= topMargin) topMargin = margin
                }
                val params = binding.iconFour.layoutParams as FrameLayout.LayoutParams
                params.topMargin = topMargin
                // Reassigned so the margin change triggers a new layout.
                binding.iconFour.layoutParams = params
            }
        }
        // Back handling is added only while the close icon is not visible.
        if (isCloseHidden()) {
            // Unwraps ContextWrapper layers until an Activity is reached or the chain ends. If no
            // ComponentActivity is found, no callback is added.
            var ctx = context; while (ctx is ContextWrapper) { if (ctx is Activity) break; ctx = ctx.baseContext }
            ((ctx as? Activity) as? androidx.activity.ComponentActivity)?.let { owner ->
                val callback = BackPressCallback(true)
                // Registering with the owner ties the callback to its lifecycle, so the dispatcher
                // also drops it when the owner is destroyed.
                owner.onBackPressedDispatcher.addCallback(owner, callback)
                backCallback = callback
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun configureWindow(window: Window) {
        // A transparent background with dimming cleared leaves everything outside the card visible
        // unchanged.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // This flag is needed for the statusBarColor and navigationBarColor values below to take
        // effect; both are set to 0, which is fully transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Lets the content draw under the status and navigation bars, which pairs with the
        // MATCH_PARENT size and cutout mode set below.
        WindowStyleHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = 0
        window.navigationBarColor = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IncomingCallEvent.disableStatusBarContrast(window)
            IncomingCallEvent.disableNavigationBarContrast(window)
        }
        val host = DecorViewWrapper(window.decorView)
        // R and later wrap the platform insetsController, O to Q use the Oreo variant, and older
        // releases use the legacy one. All three are driven through the same
        // InsetsControllerCompat calls.
        val controller: InsetsControllerCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            R30WindowInsetsController(window.insetsController, host).also { it.window = window }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OreoWindowInsetsController(window, host)
        } else {
            LegacyWindowInsetsController(window, host)
        }
        // Both bar appearance flags are turned off on every API level.
        controller.setLightStatusBars(false)
        controller.setLightNavigationBars(false)
        val attributes = window.attributes
        // Set to 0 in the attributes as well, alongside the cleared FLAG_DIM_BEHIND.
        attributes.dimAmount = 0f
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edge mode lets the window extend into a display cutout on API 28 and later.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Assigning the attributes back is what applies these changes to the window.
        window.attributes = attributes
    }

    // ── 配置 ──
    fun applyCardLayout(hideClose: Boolean) {
        // With the close icon hidden, the card is centred horizontally with no top margin.
        // Otherwise it is aligned to the end with a scaled top margin, so call this after scale is
        // set for that margin to match the rest of the card.
        val cardView = binding.frameSecond
        (cardView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = if (hideClose) DEFAULT_ZERO else dpToPx(R.dimen.update_top_margin)
            gravity = if (hideClose) android.view.Gravity.CENTER_HORIZONTAL else android.view.Gravity.END
            cardView.layoutParams = this
        }
    }

    /**
     * The order matters: onDismiss runs at most once, and only when enabled. It is cleared either
     * way, and the back callback is removed before the dialog itself is dismissed.
     */
    override fun dismiss() { if (dismissActionEnabled) onDismiss?.invoke(); onDismiss = null; backCallback?.remove(); backCallback = null; super.dismiss() }

    fun setProgress2(percent: Int) {
        // Out-of-range input is clamped; for example, 130 shows 100 and the label reads "100%",
        // while -5 shows 0.
        val p = percent.coerceIn(0, 100)
        (binding.progressBar as ProgressBar).progress = p
        binding.labelTwo.text = "$p%"
    }

    fun setDownloadingState(isDownloading: Boolean) {
        // While downloading, the progress bar and its label are shown and the button, iconOne and
        // viewOne are disabled. Leaving that state hides the bar and label and re-enables those
        // controls.
        downloading = isDownloading
        binding.progressBar.visibility = if (isDownloading) View.VISIBLE else View.GONE
        binding.labelTwo.visibility = if (isDownloading) View.VISIBLE else View.GONE
        val enabled = !isDownloading
        binding.titleView.isEnabled = enabled
        binding.titleView.text = context.getString(if (isDownloading) R.string.update_downloading else R.string.update_now)
        binding.iconOne.isEnabled = enabled
        binding.viewOne.isEnabled = enabled
        // Leaving the downloading state resets the bar to 0 and replaces the percent label with
        // the update_progress string.
        if (!isDownloading) { (binding.progressBar as ProgressBar).progress = 0; binding.labelTwo.text = context.getString(R.string.update_progress) }
    }

    /**
     * getDimension already returns device pixels, which are multiplied by scale and rounded. For
     * example, 24 px at scale 0.85 is 20.4, which becomes 20.
     */
    fun dpToPx(resId: Int): Int = (context.resources.getDimension(resId) * scale).roundToInt()
    /**
     * Both INVISIBLE and GONE count as hidden.
     */
    fun isCloseHidden(): Boolean = binding.iconOne.visibility != View.VISIBLE
    /**
     * The pixel unit keeps the already converted, scaled size from being converted by density
     * again.
     */
    fun setTextSizeDp(tv: TextView, resId: Int) { tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.context.resources.getDimension(resId) * scale) }
    /**
     * Acts only on views whose params are MarginLayoutParams; other param types are left
     * untouched. A null argument leaves that margin as it was.
     */
    fun setMarginsDp(v: View, startDp: Int? = null, topDp: Int? = null) {
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { startDp?.let { marginStart = dpToPx(it) }; topDp?.let { topMargin = dpToPx(it) }; v.layoutParams = this }
    }
}
