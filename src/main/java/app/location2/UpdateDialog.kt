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
import app.task.WindowInsetsHost
import app.ui.IncomingCallEvent
import app.ui.LegacyWindowInsetsController
import app.ui.OreoWindowInsetsController
import app.ui.R30WindowInsetsController
import app.ui.binding.UpdateDialogBinding
import cn.jpush.android.x.i_2
import insets.InsetsControllerCompat
import androidx.viewbinding.ViewBindings
import windowstyle.WindowStyleHelper
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Full-screen transparent overlay that shows the update card. Every size is scaled by `scale`,
 * which is the card width divided by the design width.
 */
class UpdateDialog(context: Context) : Dialog(context, R.style.Theme_App_TransparentOverlay) {

    val binding: UpdateDialogBinding
    var cardHeight = 0
    var scale = 1f
    var downloading = false
    var dismissActionEnabled = false
    var backCallback: BackPressCallback? = null
    var onDismiss: (() -> Unit)? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }
    init {
        val view = LayoutInflater.from(context).inflate(2131558652, null, false)
        // Required children are looked up in order; the first missing one fails with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // All required children are looked up before setContentView. A missing one throws here, so
        // the dialog is never shown half-bound.
        binding = UpdateDialogBinding(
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
        view.setOnClickListener(DialogClickListener(this, 2))
    }

    // ── 窗口 ──
    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        // The window is made transparent and MATCH_PARENT first, so the card sizing below is
        // measured against the full display width.
        window?.let { configureWindow(it) }

        val dm = context.resources.displayMetrics
        val designW = context.resources.getDimensionPixelSize(R.dimen.update_card_width)
        val margin = context.resources.getDimensionPixelSize(R.dimen.update_card_margin)
        // The width is the design width capped by the screen minus both margins, but never below
        // 85% of the design width. For example, design 400, margin 20 and screen 360 give min(400,
        // 320) = 320, which is raised to 340.
        val w = min(designW, dm.widthPixels - margin * 2).coerceAtLeast((designW * 0.85f).roundToInt())
        // This must be set before any dpToPx or setTextSizeDp call below. In the example, 340 /
        // 400 gives 0.85.
        scale = w.toFloat() / designW
        // The height keeps a fixed ratio to the width. For example, 340 * 1.1121212 ≈ 378.1, which
        // rounds to 378.
        cardHeight = (w * 1.1121212f).roundToInt()

        (binding.layoutUpdateContainer.layoutParams as ViewGroup.LayoutParams).apply { width = w; binding.layoutUpdateContainer.layoutParams = this }
        (binding.layoutCardStack.layoutParams as LinearLayout.LayoutParams).apply { width = w; height = cardHeight; binding.layoutCardStack.layoutParams = this }
        // This reads ivClose visibility as it stands at start time, so visibility should be set
        // before the dialog is shown.
        applyCardLayout(isCloseHidden())

        (binding.ivClose.layoutParams).apply { width = dpToPx(R.dimen.update_size_close); height = dpToPx(R.dimen.update_size_close); binding.ivClose.layoutParams = this }
        // These margins, sizes and paddings all go through dpToPx, so they shrink with the card.
        setMarginsDp(binding.layoutDontRemind, topDp = R.dimen.update_margin_title)
        (binding.ivDontRemindCheck.layoutParams).apply { width = dpToPx(R.dimen.update_size_content_icon); height = dpToPx(R.dimen.update_size_content_icon); binding.ivDontRemindCheck.layoutParams = this }
        setMarginsDp(binding.tvDontRemind, startDp = R.dimen.update_margin_icon_gap)
        (binding.ivRocket.layoutParams as FrameLayout.LayoutParams).apply { width = dpToPx(R.dimen.update_size_logo_w); height = dpToPx(R.dimen.update_size_logo_h); topMargin = dpToPx(R.dimen.update_margin_logo_top); marginEnd = dpToPx(R.dimen.update_margin_logo_end); binding.ivRocket.layoutParams = this }
        (binding.layoutCardContent as LinearLayout).setPadding(binding.layoutCardContent.paddingLeft, binding.layoutCardContent.paddingTop, binding.layoutCardContent.paddingRight, dpToPx(R.dimen.update_padding_content))
        (binding.ivTitleBrush.layoutParams as FrameLayout.LayoutParams).apply { width = dpToPx(R.dimen.update_size_deco_w); height = dpToPx(R.dimen.update_size_deco_h); marginStart = dpToPx(R.dimen.update_margin_deco_start); topMargin = dpToPx(R.dimen.update_margin_deco_top); binding.ivTitleBrush.layoutParams = this }
        binding.layoutTitleGroup.setPadding(binding.layoutTitleGroup.paddingLeft, binding.layoutTitleGroup.paddingTop, binding.layoutTitleGroup.paddingRight, dpToPx(R.dimen.update_padding_version))
        setMarginsDp(binding.layoutTitleGroup, startDp = R.dimen.update_margin_side, topDp = R.dimen.update_margin_version_top)
        setTextSizeDp(binding.tvTitle, R.dimen.update_size_version)
        (binding.layoutUpdateBody as LinearLayout).setPadding(dpToPx(R.dimen.update_margin_side), binding.layoutUpdateBody.paddingTop, dpToPx(R.dimen.update_margin_side), binding.layoutUpdateBody.paddingBottom)
        binding.layoutBottomActions.setPadding(dpToPx(R.dimen.update_margin_side), binding.layoutBottomActions.paddingTop, dpToPx(R.dimen.update_margin_side), binding.layoutBottomActions.paddingBottom)
        setTextSizeDp(binding.tvVersion, R.dimen.update_size_body)
        setMarginsDp(binding.scrollUpdateContent, topDp = R.dimen.update_margin_button_size)
        setTextSizeDp(binding.tvUpdateContent, R.dimen.update_size_label)
        binding.tvUpdateContent.setLineSpacing(dpToPx(R.dimen.update_line_spacing).toFloat(), 1f)
        (binding.progressDownload.layoutParams as LinearLayout.LayoutParams).apply { height = dpToPx(R.dimen.update_height_progress); topMargin = dpToPx(R.dimen.update_margin_button_size); binding.progressDownload.layoutParams = this }
        (binding.btnUpdate.layoutParams as LinearLayout.LayoutParams).apply { width = dpToPx(R.dimen.update_width_button); height = dpToPx(R.dimen.update_height_button); topMargin = dpToPx(R.dimen.update_margin_button_size); binding.btnUpdate.layoutParams = this }
        setTextSizeDp(binding.btnUpdate, R.dimen.update_padding)

        // Posted, so it runs after the layout params set above have been queued for layout.
        binding.layoutTitleGroup.post(ActionRunnable(0, this))
        // A back-press callback is registered only when the close button is hidden. It is kept so
        // dismiss can remove it.
        if (isCloseHidden()) {
            // Unwraps ContextWrapper layers until an Activity is reached. If none is found, no
            // callback is added.
            var ctx = context; while (ctx is ContextWrapper) { if (ctx is Activity) break; ctx = ctx.baseContext }
            ((ctx as? Activity) as? androidx.activity.o_2)?.let { owner ->
                val callback = BackPressCallback(true)
                owner.onBackPressedDispatcher.addCallback(owner, callback)
                backCallback = callback
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun configureWindow(window: Window) {
        // Transparent background with no dim, drawn edge to edge behind the system bars.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowStyleHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = 0
        window.navigationBarColor = 0
        // On API 29+ the system may add a contrast scrim behind the bars. It is cleared so the
        // bars stay fully transparent.
        if (Build.VERSION.SDK_INT >= 29) {
            IncomingCallEvent.disableStatusBarContrast(window)
            IncomingCallEvent.disableNavigationBarContrast(window)
        }
        val host = WindowInsetsHost(window.decorView)
        val controller: InsetsControllerCompat = if (Build.VERSION.SDK_INT >= 30) {
            R30WindowInsetsController(window.insetsController, host).also { it.window = window }
        } else if (Build.VERSION.SDK_INT >= 26) {
            OreoWindowInsetsController(window, host)
        } else {
            LegacyWindowInsetsController(window, host)
        }
        // Non-light bars keep the bar icons light-colored over the overlay.
        controller.setLightStatusBars(false)
        controller.setLightNavigationBars(false)
        val attributes = window.attributes
        attributes.dimAmount = 0f
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        if (Build.VERSION.SDK_INT >= 28) {
            i_2.z(attributes)
        }
        // The attributes are assigned back so the window applies the changed values.
        window.attributes = attributes
    }

    // ── 配置 ──
    fun applyCardLayout(hideClose: Boolean) {
        val cardView = binding.layoutCardStack
        (cardView.layoutParams as LinearLayout.LayoutParams).apply {
            // With the close button hidden, the card has no top margin and is centered. Otherwise
            // it is end-aligned with a scaled top margin.
            topMargin = if (hideClose) DEFAULT_ZERO else dpToPx(R.dimen.update_top_margin)
            gravity = if (hideClose) android.view.Gravity.CENTER_HORIZONTAL else android.view.Gravity.END
            cardView.layoutParams = this
        }
    }

    /**
     * onDismiss runs only when dismissActionEnabled is set, but it is cleared either way, so it
     * fires at most once. The back callback is removed so it does not outlive the dialog.
     */
    override fun dismiss() { if (dismissActionEnabled) onDismiss?.invoke(); onDismiss = null; backCallback?.remove(); backCallback = null; super.dismiss() }

    fun setProgress2(percent: Int) {
        // Out-of-range values are clamped. For example, 120 shows "100%" and -5 shows "0%".
        val p = percent.coerceIn(0, 100)
        binding.progressDownload.progress = p
        binding.tvProgress.text = "$p%"
    }

    /**
     * While downloading, the update, close and don't-remind controls are disabled. Leaving that
     * state resets the progress to 0 and restores the label.
     */
    fun setDownloadingState(isDownloading: Boolean) {
        downloading = isDownloading
        binding.progressDownload.visibility = if (isDownloading) View.VISIBLE else View.GONE
        binding.tvProgress.visibility = if (isDownloading) View.VISIBLE else View.GONE
        val enabled = !isDownloading
        binding.btnUpdate.isEnabled = enabled
        binding.btnUpdate.text = context.getString(if (isDownloading) R.string.update_downloading else R.string.update_now)
        binding.ivClose.isEnabled = enabled
        binding.layoutDontRemind.isEnabled = enabled
        if (!isDownloading) { binding.progressDownload.progress = 0; binding.tvProgress.text = context.getString(R.string.update_progress) }
    }

    /**
     * getDimension already returns pixels. For example, 16dp at density 3 is 48px, and 48 * 0.85 =
     * 40.8, which rounds to 41.
     */
    fun dpToPx(resId: Int): Int = (context.resources.getDimension(resId) * scale).roundToInt()
    fun isCloseHidden(): Boolean = binding.ivClose.visibility != View.VISIBLE
    /**
     * The PX unit keeps the already-scaled pixel value from being scaled again by density.
     */
    fun setTextSizeDp(tv: TextView, resId: Int) { tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.context.resources.getDimension(resId) * scale) }
    /**
     * Views whose params are not MarginLayoutParams are left unchanged. A null argument leaves
     * that margin as it was.
     */
    fun setMarginsDp(v: View, startDp: Int? = null, topDp: Int? = null) {
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { startDp?.let { marginStart = dpToPx(it) }; topDp?.let { topMargin = dpToPx(it) }; v.layoutParams = this }
    }
}
