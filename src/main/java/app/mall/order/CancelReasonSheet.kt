/*
 * Lets the buyer pick a cancel reason from a bottom sheet that builds one row per
 * SpiritBuyerCancelReason entry, in declaration order. rowViews pairs each reason with its row
 * binding so later calls can repaint the rows without inflating them again. selectedReason is the
 * single shared state: refreshReasonIcons and updateConfirmButton only read it when they are
 * called. Code that changes selectedReason must call both methods afterwards, or the check icons
 * and the confirm button keep showing the old choice.
 */
package app.mall.order

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import windowstyle.WindowStyleHelper
import com.ixrivel.feature.mall.data.SpiritBuyerCancelReason
import com.ixrivel.feature_mall.R
import app.binding2.CancelReasonSheetBinding
import app.binding2.ImageRowBinding
import app.constants.MallActionClickListener

/** Bottom sheet to choose one [SpiritBuyerCancelReason]. */
class CancelReasonSheet : BaseBottomSheetFragment<CancelReasonSheetBinding>(
    CancelReasonSheetBinding::inflate,
) {
    /**
     * A null value means no reason is chosen yet, which leaves the confirm button disabled.
     */
    @JvmField var selectedReason: SpiritBuyerCancelReason? = null

    @JvmField var onReasonSelected: ((SpiritBuyerCancelReason) -> Unit)? = null

    /**
     * Kept in the same order as the rows in reasonContainer, so the icon refresh walks the rows
     * top to bottom.
     */
    private val rowViews =
        ArrayList<Pair<SpiritBuyerCancelReason, ImageRowBinding>>()

    override fun initView() {
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        // Clearing both the container and rowViews first stops rows from doubling if initView runs
        // a second time.
        binding.reasonContainer.removeAllViews()
        rowViews.clear()
        val inflater = LayoutInflater.from(requireContext())
        SpiritBuyerCancelReason.entries.forEachIndexed {
                i, reason ->
            val view = inflater.inflate(2131558914, binding.reasonContainer, false)
            // Holds the id currently being looked up, so the exception below names the first child
            // that is missing.
            var missingId = 2131362699
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362699)
            if (image != null) {
                missingId = 2131364875
                val title = ViewBindings.findChildViewById<TextView>(view, 2131364875)
                if (title != null) {
                    // The row root is cast to LinearLayout, so a layout with a different root type
                    // throws ClassCastException here.
                    val u = ImageRowBinding(image, view as LinearLayout, title)
                    u.title.setText(reason.labelRes)
                    u.root.setOnClickListener(MallActionClickListener(18, this, reason))
                    // Every row except the last gets the divider background.
                    if (i < SpiritBuyerCancelReason.entries.lastIndex) {
                        u.root.setBackgroundResource(2131231508)
                    }
                    binding.reasonContainer.addView(u.root)
                    rowViews.add(reason to u)
                    // Moves on to the next reason and skips the throw below, which only runs when
                    // a lookup failed.
                    return@forEachIndexed
                }
            }
            // Example: if the image is found but the title is not, missingId has already moved to
            // the title's id, so the message names the title.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Sets the initial state from any selectedReason assigned before the sheet opened; a
        // preset reason shows as checked and enables confirm at once.
        refreshReasonIcons()
        updateConfirmButton()

        // Close and confirm share one listener class and are told apart by the 0 and 1 arguments.
        binding.closeButton.setOnClickListener(CancelReasonClickListener(this, 0))
        binding.confirmButton.setOnClickListener(CancelReasonClickListener(this, 1))
    }

    /**
     * Compares each row's reason with selectedReason, so at most one row is checked, and no row is
     * checked when the selection is null.
     */
    fun refreshReasonIcons() {
        for ((type, u) in rowViews) {
            u.image.setImageResource(
                if (type == selectedReason) {
                    R.drawable.ic_check_selected
                } else {
                    R.drawable.ic_check_unselected
                },
            )
        }
    }

    /**
     * The button's enabled state and its background both follow the null check, so the two cannot
     * disagree.
     */
    fun updateConfirmButton() {
        val ok = selectedReason != null
        binding.confirmButton.isEnabled = ok
        binding.confirmButton.setBackgroundResource(
            if (ok) {
                2131231509
            } else {
                2131231510
            },
        )
    }

    override fun sheetDraggable(): Boolean = true

    override fun sheetDimAmount(): Float = 0.5f

    /**
     * Keeps the base scrim, then switches to light system bars with a white navigation bar; it
     * stops early when the dialog has no window.
     */
    override fun applySystemBarScrim(sheetDialog: SheetDialog) {
        super.applySystemBarScrim(sheetDialog)
        val w = sheetDialog.window ?: return
        WindowStyleHelper.setLightSystemBars(w, true)
        w.navigationBarColor = Color.WHITE
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupClassicCompactBottomSheet(sheetDialog, binding.root)
    }

    companion object {
        const val DEFAULT_FLAG10 = 0
    }
}
