/*
 * A bottom sheet listing every SpiritRefundReason as a row with a check icon so the user can pick
 * one. initView clears and rebuilds the rows on each call and records each reason with its row
 * binding in reasonViews. It then redraws the check icons and the confirm button from
 * selectedReason. Row clicks go through MallActionClickListener, and the two buttons go through
 * SelectDialogClickListener. After selectedReason changes, nothing redraws until updateSelection
 * and updateConfirmButton run.
 */
package app.mall.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseBottomSheetFragment
import app.binding2.ImageRowCompactBinding
import app.binding2.SpiritRefundReasonBinding
import app.constants.MallActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import views.ViewFinder
import windowstyle.WindowStyleHelper
import com.ixrivel.feature_mall.R

class SpiritRefundReasonDialog : BaseBottomSheetFragment<SpiritRefundReasonBinding>(SpiritRefundReasonBindingInflater) {
    /**
     * Null until a reason is picked; updateSelection compares it by identity, not equality.
     */
    @JvmField var selectedReason: SpiritRefundReason? = null
    /**
     * Holds one entry per row in list order, which is what updateSelection walks to redraw the
     * icons.
     */
    private val reasonViews = ArrayList<Pair<SpiritRefundReason, ImageRowCompactBinding>>()

    @JvmField var onReasonSelected: ((SpiritRefundReason) -> Unit)? = null

    override fun sheetDraggable(): Boolean = true

    override fun sheetDimAmount(): Float = 0.5f

    override fun applySystemBarScrim(sheetDialog: SheetDialog) {
        super.applySystemBarScrim(sheetDialog)
        sheetDialog.window?.let { w ->
            WindowStyleHelper.setLightSystemBars(w, true)
            @Suppress("DEPRECATION")
            @SuppressLint("NewApi")
            run { w.navigationBarColor = Color.WHITE }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        // Missing arguments or a false pending_receive flag select the general prompt.
        binding.titleView.setText(if (arguments?.getBoolean("pending_receive", false) == true) R.string.order_after_sale_select_reason_pending else R.string.order_after_sale_select_reason)

        // 创建原因选项
        binding.reasonContainer.removeAllViews()
        // Cleared along with the container, so a repeated initView neither duplicates rows nor
        // keeps bindings for removed views.
        reasonViews.clear()
        val inflater = LayoutInflater.from(requireContext())

        SpiritRefundReason.reasons.forEachIndexed { index, reason ->
            val itemView = inflater.inflate(
                R.layout.mall_order_refund_reason_item,
                binding.reasonContainer,
                false,
            )

            // Id of the view currently looked up, reported if it is missing
            var missingId = R.id.iv_check
            // Each row is bound by hand; a row missing iv_check or tv_reason throws below with
            // that id's name.
            val image = ViewFinder.findChildViewById<ImageView>(R.id.iv_check, itemView)
            if (image != null) {
                missingId = R.id.tv_reason
                val title = ViewFinder.findChildViewById<TextView>(R.id.tv_reason, itemView)
                if (title != null) {
                    val itemBinding = ImageRowCompactBinding(image, itemView as LinearLayout, title)

                    itemBinding.title.setText(reason.labelRes)

                    // 点击事件
                    itemView.setOnClickListener(MallActionClickListener(19, this, reason))
                    // Only the last row gets no divider; with three reasons, indices 0 and 1 get
                    // the background.
                    if (index < SpiritRefundReason.reasons.lastIndex) {
                        itemView.setBackgroundResource(R.drawable.bg_compat_divider)
                    }

                    binding.reasonContainer.addView(itemView)
                    reasonViews.add(Pair(reason, itemBinding))
                    // A complete row skips the throw below and moves on to the next reason.
                    return@forEachIndexed
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Redraws any selection that was set before the rows existed.
        updateSelection()
        updateConfirmButton()

        // Cancel and confirm share one listener class, told apart by 0 and 1.
        binding.cancelButton.setOnClickListener(SelectDialogClickListener(this, 0))

        binding.confirmButton.setOnClickListener(SelectDialogClickListener(this, 1))
    }

    fun updateSelection() {
        reasonViews.forEach { (reason, itemBinding) ->
            itemBinding.image.setImageResource(if (reason === selectedReason) R.drawable.icon_brand_selected else R.drawable.icon_brand_unselected)
        }
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupClassicCompactBottomSheet(sheetDialog, binding.root)
    }

    fun updateConfirmButton() {
        // Confirm stays disabled, with the disabled background, until a reason is selected.
        val enabled = selectedReason != null
        binding.confirmButton.isEnabled = enabled
        binding.confirmButton.setBackgroundResource(if (enabled) R.drawable.bg_btn_confirm_enabled else R.drawable.bg_btn_confirm_disabled)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
