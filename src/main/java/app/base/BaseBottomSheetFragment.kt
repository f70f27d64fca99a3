/*
 * Base class for bottom-sheet dialog fragments. It inflates a view binding through the constructor
 * lambda and builds a BottomSheetDialog with overridable theme, drag, background and behavior
 * hooks, leaving content setup to initView. onCreateDialog installs a FullWidthShowListener; on
 * show, it applies the background and calls onShowBottomSheet. Subclasses use that callback to run
 * setupCompactBottomSheet or setupClassicCompactBottomSheet, which clear inset padding from the
 * sheet's containers, measure the content, set the peek height to it and expand. _binding is
 * non-null only from onCreateView to onDestroyView, and the bottom safe area is recomputed by
 * applyBottomInsetPadding on each inset dispatch.
 */
package app.base

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import app.core.R
import windowstyle.WindowStyleHelper
import app.ui.navigationBarInset
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The inflate lambda is called with attachToParent false in onCreateView; a generated binding's
 * static inflate reference matches this signature.
 */
abstract class BaseBottomSheetFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: B? = null

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView; code that can run
     * outside that span should use bindingOrNull.
     */
    val binding get() = _binding!!

    val bindingOrNull: B? get() = _binding

    /**
     * Read once per dialog, as the theme argument of the BottomSheetDialog constructor in
     * onCreateDialog.
     */
    open fun sheetTheme(): Int = R.style.CoreBottomSheetTheme

    /**
     * Only used by applySystemBarScrim, which the dialog setup in this class does not call.
     */
    open fun sheetDimAmount(): Float = 0.45f

    /**
     * Copied into behavior.isDraggable once, when the dialog is created.
     */
    open fun sheetDraggable(): Boolean = true

    /** Background of the sheet's container, set when it shows; null keeps the theme's. */
    open fun sheetBackgroundRes(): Int? = null

    open fun sheetAppearanceLightNavigationBars(): Boolean = true

    /**
     * Runs after the base behavior flags are set, so values assigned here override skipCollapsed,
     * isDraggable and isGestureInsetBottomIgnored.
     */
    open fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) = Unit

    /**
     * Runs before behavior setup; any show listener set here is replaced by the setOnShowListener
     * call below.
     */
    open fun onCreateBottomSheetDialog(dialog: BottomSheetDialog) = Unit

    /**
     * Returns with no effect when the dialog has no window. Otherwise it dims behind the sheet,
     * makes both system bars transparent, sets bar icon appearance and applies sheetDimAmount.
     */
    open fun applySystemBarScrim(sheetDialog: BottomSheetDialog) {
        val window = sheetDialog.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowStyleHelper.setEdgeToEdge(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // The contrast-enforcement setters exist only from Android 10 (API 29), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = sheetAppearanceLightNavigationBars()
        }
        window.setDimAmount(sheetDimAmount())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), sheetTheme())
        onCreateBottomSheetDialog(dialog)
        dialog.behavior.apply {
            skipCollapsed = true
            isDraggable = sheetDraggable()
            isGestureInsetBottomIgnored = true
            onConfigureBehavior(this)
        }
        // On show, the sheet is first widened to full width, then the optional background is
        // applied, then the subclass hook runs.
        dialog.setOnShowListener(FullWidthShowListener {
            sheetBackgroundRes()?.let { res ->
                it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(res)
            }
            onShowBottomSheet(it)
        })
        return dialog
    }

    open fun onShowBottomSheet(sheetDialog: BottomSheetDialog) = Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view here, so the binding is dropped to release view
        // references.
        _binding = null
    }

    override fun onDestroy() {
        // Clearing both listeners first stops the dismissal below from calling back into this
        // fragment's show or dismiss handling.
        dialog?.setOnShowListener(null)
        dialog?.setOnDismissListener(null)
        if (dialog?.isShowing == true) {
            // Allows state loss because onDestroy can run after state has been saved.
            dismissAllowingStateLoss()
        }
        super.onDestroy()
    }

    /**
     * Resolves the id named viewBottomInset by name at runtime; getIdentifier returns 0 when the
     * package has no such id, so the result is null. Subclasses can override this to disable
     * inset-view handling.
     */
    open fun findBottomInsetView(root: View): View? {
        val id = root.resources.getIdentifier("viewBottomInset", "id", root.context.packageName)
        if (id == 0) return null
        return root.findViewById(id)
    }

    /**
     * Measures contentRoot at an exact width with unbounded height, makes the sheet wrap content,
     * sets the peek height to the measured height and expands.
     */
    fun fitBottomSheetToContentHeight(
        sheetDialog: BottomSheetDialog,
        contentRoot: View,
    ) {
        val bottomSheet = sheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return
        stripSheetWindowBottomInsets(sheetDialog)
        // Before layout the width is 0, so the display width is used instead (for example 1080 px
        // on a 1080-wide screen).
        val measureWidth = contentRoot.width.takeIf { it > 0 }
            ?: resources.displayMetrics.widthPixels
        contentRoot.measure(
            View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val contentHeight = contentRoot.measuredHeight
        // No measurable content yet; the sheet is left untouched so a later posted call can retry.
        if (contentHeight <= 0) return
        bottomSheet.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        BottomSheetBehavior.from(bottomSheet).apply {
            skipCollapsed = true
            isGestureInsetBottomIgnored = true
            peekHeight = contentHeight
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Sizes the bottom inset view to the navigation bar inset minus the sheet's bottom padding,
     * now and on every inset dispatch. Results of 0 leave the current height unchanged.
     */
    fun applyNavigationBarInsetIfNeeded(root: View) {
        val bottomInset = findBottomInsetView(root) ?: return
        val navHeight = computeNavigationBarInset(root, null)
        if (navHeight > 0) {
            bottomInset.updateLayoutParams { height = navHeight }
        }
        ViewCompat.setOnApplyWindowInsetsListener(root) { host, insets ->
            val insetHeight = computeNavigationBarInset(host, insets)
            if (insetHeight > 0) {
                bottomInset.updateLayoutParams { height = insetHeight }
            }
            insets
        }
        // Forces a dispatch so the listener runs at least once even if insets were already
        // delivered.
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * Zeroes the bottom inset view and clears container padding, then hands the bottom safe area
     * to safeAreaTarget. The sheet is refitted after layout from each inset pass and once more
     * unconditionally.
     */
    fun setupCompactBottomSheet(
        sheetDialog: BottomSheetDialog,
        contentRoot: View,
        safeAreaTarget: View,
        fitContentHeight: Boolean = true,
    ) {
        findBottomInsetView(contentRoot)?.updateLayoutParams { height = 0 }
        sheetDialog.behavior.apply {
            isGestureInsetBottomIgnored = true
        }
        stripSheetWindowBottomInsets(sheetDialog)
        // fitContentHeight is passed as matchMinimumHeight, so it selects between the
        // minimum-height and padding branches of applyBottomInsetPadding.
        applyBottomSafeAreaPadding(sheetDialog, contentRoot, safeAreaTarget, fitContentHeight) {
            contentRoot.post {
                fitBottomSheetToContentHeight(sheetDialog, contentRoot)
                sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.bringToFront()
                contentRoot.requestLayout()
            }
        }
        // Posted so measurement runs after the pending layout pass; this also covers the case
        // where no inset dispatch arrives.
        contentRoot.post {
            fitBottomSheetToContentHeight(sheetDialog, contentRoot)
            sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.bringToFront()
            contentRoot.requestLayout()
        }
    }

    fun setupClassicCompactBottomSheet(
        sheetDialog: BottomSheetDialog,
        contentRoot: View,
    ) {
        // Makes the window edge-to-edge with a white navigation bar, instead of stripping
        // container padding as the compact setup does.
        sheetDialog.window?.let { window ->
            WindowStyleHelper.setEdgeToEdge(window, enableEdgeToEdge = true)
            window.navigationBarColor = Color.WHITE
        }
        sheetDialog.behavior.apply {
            isGestureInsetBottomIgnored = true
        }
        contentRoot.setPadding(
            contentRoot.paddingLeft,
            contentRoot.paddingTop,
            contentRoot.paddingRight,
            0,
        )
        findBottomInsetView(contentRoot)?.updateLayoutParams { height = 0 }
        // This first call may measure at display width if contentRoot is not laid out yet; the
        // posted call repeats it at the real width.
        fitBottomSheetToContentHeight(sheetDialog, contentRoot)
        contentRoot.post {
            fitBottomSheetToContentHeight(sheetDialog, contentRoot)
            sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.bringToFront()
            contentRoot.requestLayout()
        }
    }

    /**
     * Example: an inset of 48 with sheet bottom padding 48 gives 0; with padding 60 the result is
     * −12, which is coerced to 0.
     */
    private fun computeNavigationBarInset(
        hostView: View,
        windowInsets: WindowInsetsCompat?,
    ): Int {
        val totalInset = hostView.navigationBarInset(windowInsets)
        val dialogSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        val sheetBottomPadding = dialogSheet?.paddingBottom ?: 0
        return (totalInset - sheetBottomPadding).coerceAtLeast(0)
    }

    private fun applyBottomSafeAreaPadding(
        sheetDialog: BottomSheetDialog,
        contentRoot: View,
        safeAreaTarget: View,
        matchMinimumHeight: Boolean = true,
        onApplied: () -> Unit = {},
    ) {
        // Falls back to 0 if the dimension lookup throws, which forces the padding branch in
        // applyBottomInsetPadding.
        val baseBottomPadding = runCatching {
            safeAreaTarget.resources.getDimensionPixelSize(
                R.dimen.core_sheet_vertical_padding
            )
        }.getOrDefault(0)
        // Captured once, so each pass adds the inset to the original padding instead of stacking
        // it on the previous result.
        val initialBottomPadding = safeAreaTarget.paddingBottom

        // The first pass runs immediately with the current root insets, which are null if
        // contentRoot is not attached; in that case the IME part is 0.
        applyBottomInsetPadding(this, sheetDialog, safeAreaTarget, matchMinimumHeight, baseBottomPadding, initialBottomPadding, onApplied, ViewCompat.getRootWindowInsets(contentRoot))
        // Later inset dispatches on contentRoot go to SheetInsetsListener, built with the same
        // captured values.
        ViewCompat.setOnApplyWindowInsetsListener(
            contentRoot,
            SheetInsetsListener(this, sheetDialog, safeAreaTarget, matchMinimumHeight, baseBottomPadding, initialBottomPadding, onApplied),
        )
        ViewCompat.requestApplyInsets(contentRoot)
    }

    // Clears the side and bottom padding the sheet containers would take from window insets.
    fun stripSheetWindowBottomInsets(sheetDialog: BottomSheetDialog) {
        val bottomSheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val coordinator = sheetDialog.findViewById<View>(com.google.android.material.R.id.coordinator)
        // Collects the sheet, its parent and grandparent, the coordinator, the decor view and the
        // content view; distinct removes views that appear more than once.
        val targets = buildList<View> {
            bottomSheet?.let(::add)
            bottomSheet?.parent?.let { if (it is View) add(it) }
            (bottomSheet?.parent as? View)?.parent?.let { if (it is View) add(it) }
            coordinator?.let(::add)
            sheetDialog.window?.decorView?.let(::add)
            sheetDialog.window?.decorView?.findViewById<View>(android.R.id.content)?.let(::add)
        }.distinct()
        targets.forEach { view ->
            if (view.paddingBottom != 0 || view.paddingLeft != 0 || view.paddingRight != 0) {
                // Keeps only the top padding.
                view.setPadding(0, view.paddingTop, 0, 0)
            }
            // Replaces any existing insets listener on each view and returns the insets
            // unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                if (v.paddingBottom != 0 || v.paddingLeft != 0 || v.paddingRight != 0) {
                    v.setPadding(0, v.paddingTop, 0, 0)
                }
                windowInsets
            }
        }
    }

    /**
     * A peekHeight of 0 or less keeps the current peek height. Nothing happens if the dialog is
     * absent or is not a BottomSheetDialog.
     */
    fun setupBehavior(state: Int = BottomSheetBehavior.STATE_EXPANDED, peekHeight: Int = 0) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            if (peekHeight > 0) this.peekHeight = peekHeight
            this.state = state
        }
    }

    companion object {
        const val NO_VALUE = 0

        /** One pass of the bottom safe area: the larger of the navigation bar and keyboard insets. */
        @JvmStatic
        fun applyBottomInsetPadding(
            fragment: BaseBottomSheetFragment<*>,
            sheetDialog: BottomSheetDialog,
            safeAreaTarget: View,
            matchMinimumHeight: Boolean,
            baseBottomPadding: Int,
            initialBottomPadding: Int,
            onApplied: () -> Unit,
            windowInsets: WindowInsetsCompat?,
        ) {
            // Container padding is cleared on every pass, before the target is sized.
            fragment.stripSheetWindowBottomInsets(sheetDialog)
            val hostReported = safeAreaTarget.navigationBarInset(windowInsets)
            val imeBottom = windowInsets
                ?.getInsets(WindowInsetsCompat.Type.ime())
                ?.bottom ?: 0
            val bottomInset = maxOf(hostReported, imeBottom)
            // Example: base 24 and inset 48 set minimumHeight to 72 and leave padding alone. With
            // base 0, an initial padding of 16 becomes 64.
            if (matchMinimumHeight && baseBottomPadding > 0) {
                // Reserve the inset space through the minimum height instead of padding.
                safeAreaTarget.minimumHeight = baseBottomPadding + bottomInset
            } else {
                val targetBottomPadding = initialBottomPadding + bottomInset
                // Skipping an equal value avoids a redundant padding update on repeated passes.
                if (safeAreaTarget.paddingBottom != targetBottomPadding) {
                    safeAreaTarget.updatePadding(bottom = targetBottomPadding)
                }
            }
            // Runs on every pass, including passes that changed nothing.
            onApplied()
        }

    }

    /**
     * Called from onViewCreated, after the binding is set.
     */
    abstract fun initView()

}
