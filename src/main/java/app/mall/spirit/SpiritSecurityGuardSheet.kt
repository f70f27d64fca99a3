/*
 * Reads the GPS tier, battery tier, battery percent and delivery label from the arguments, clamps
 * them into range and renders them in initView. GPS strength is drawn as five bars created in
 * code, the accuracy disclaimer gets a clickable link span, and the body's bottom padding follows
 * the navigation bar inset. Close and details taps go to the two nullable callbacks.
 */
package app.mall.spirit

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.base.BaseBottomSheetFragment
import app.location2.MediaPermissionHelper
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.ixrivel.feature.mall.data.SpiritSecurityGuardBatteryTier
import com.ixrivel.feature.mall.data.SpiritSecurityGuardGpsTier
import com.ixrivel.feature.mall.data.activeBarCount
import com.ixrivel.feature.mall.data.barActiveColor
import com.ixrivel.feature.mall.data.iconRes
import com.ixrivel.feature.mall.data.labelRes
import com.ixrivel.feature_mall.R
import app.binding2.SpiritSecurityGuardBinding

/** Bottom sheet showing the security guard's GPS signal and battery state, read from the fragment arguments. */
class SpiritSecurityGuardSheet : BaseBottomSheetFragment<SpiritSecurityGuardBinding>(
    SpiritSecurityGuardBinding::inflate,
) {

    /**
     * Read at tap time, so it may be assigned after the sheet is shown; while it is null, the tap
     * does nothing.
     */
    var onCloseCallback: (() -> Unit)? = null
    var onDetailsCallback: (() -> Unit)? = null

    override fun sheetDimAmount(): Float = 0.5f

    /**
     * Clears the background of the material sheet container and of its parent, so only the
     * layout's own background shows.
     */
    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        val transparent = ColorStateList.valueOf(Color.TRANSPARENT)
        val sheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        sheet?.apply {
            background = null
            backgroundTintList = transparent
            setBackgroundColor(Color.TRANSPARENT)
            (parent as? View)?.apply {
                background = null
                backgroundTintList = transparent
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        binding.root.setBackgroundColor(Color.TRANSPARENT)

        // An absent key reads as 0, and out-of-range values are clamped: -1 becomes the first tier
        // and anything above lastIndex becomes the last, so the entries lookup cannot throw.
        val gpsIdx = requireArguments().getInt("gps_tier")
            .coerceIn(0, SpiritSecurityGuardGpsTier.entries.lastIndex)
        val gpsTier = SpiritSecurityGuardGpsTier.entries[gpsIdx]
        val batIdx = requireArguments().getInt("battery_tier")
            .coerceIn(0, SpiritSecurityGuardBatteryTier.entries.lastIndex)
        val battTier = SpiritSecurityGuardBatteryTier.entries[batIdx]
        val batteryPercent = requireArguments().getInt("battery_percent").coerceIn(0, 100)
        val deliveryLabel = requireArguments().getString("delivery_label").orEmpty()

        binding.labelText.setText(gpsTier.labelRes())

        val gpsContainer = binding.layoutGpsBars
        gpsContainer.removeAllViews()
        val density = resources.displayMetrics.density
        // The gap is at least 1 px. At density 2.0 it is 2 px (2.8 truncated); at density 0.5 it
        // would truncate to 0, so it becomes 1.
        val gapPx = (1.4f * density).toInt().coerceAtLeast(1)
        val activeCount = gpsTier.activeBarCount()
        val activeColor = gpsTier.barActiveColor()
        val inactiveColor = requireContext().getColor(R.color.spirit_security_gps_bar_empty)
        val barDp = intArrayOf(4, 7, 10, 13, 17)
        var barIndex = 0
        for (dp in barDp) {
            val seg = View(requireContext()).apply {
                // Width 0 with weight 1 gives each bar an equal share of the row. Only the height
                // grows, from 4 to 17 dp, and each bar after the first takes the gap as its start
                // margin.
                layoutParams = LinearLayout.LayoutParams(0, (dp * density).toInt(), 1f).also { lp ->
                    if (barIndex > 0) lp.marginStart = gapPx
                }
                // The first activeCount bars are lit: with activeCount 3, bars 0–2 use the tier
                // color and bars 3–4 use the empty color.
                setBackgroundColor(if (barIndex < activeCount) activeColor else inactiveColor)
            }
            gpsContainer.addView(seg)
            barIndex++
        }

        binding.iconImage.setImageResource(battTier.iconRes())
        binding.percentText.text = getString(
            R.string.spirit_security_guard_battery_pct_paren,
            batteryPercent,
            )
        binding.deliveryLabelText.text = deliveryLabel

        val disclaimer = getString(R.string.spirit_security_guard_accuracy_disclaimer)
        val linkText = getString(R.string.spirit_security_guard_accuracy_link_text)
        val ruleSuffix = getString(R.string.spirit_security_guard_accuracy_rule_suffix)
        val full = disclaimer + linkText + ruleSuffix
        val spannable = SpannableString(full)
        // The span covers only the link text: with a 40-character disclaimer and a 12-character
        // link, it runs from 40 to 52 and leaves the rule suffix unlinked.
        spannable.setSpan(
            SpiritLinkSpan(1),
            disclaimer.length,
            disclaimer.length + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.legalText.text = spannable
        // Without LinkMovementMethod the clickable span would not receive taps; the transparent
        // highlight hides the tint shown on press.
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()
        binding.legalText.highlightColor = Color.TRANSPARENT

        binding.closeButton.setOnClickListener { onCloseCallback?.invoke() }
        binding.detailsButton.setOnClickListener { onDetailsCallback?.invoke() }

        val contentContainer = binding.layoutSheetBody
        // Captured once, so each insets pass adds to the original padding and not to the previous
        // result.
        val baseBottomPad = contentContainer.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(contentContainer) { view, insets ->
            val navBottom = baseBottomPad + MediaPermissionHelper.getNavigationBarInset(view, insets, 4)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navBottom)
            insets
        }
        // Requests a dispatch now, so the padding is applied without waiting for the next insets
        // change.
        ViewCompat.requestApplyInsets(contentContainer)
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
