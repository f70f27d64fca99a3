/*
 * Shows a cancel-order confirmation bottom sheet whose message comes from the "message_res"
 * argument or a default string. Both buttons send clicks through ConfirmDialogClickListener with
 * this sheet and index 0 for cancel or 1 for confirm. The window is drawn edge to edge with a
 * white navigation bar.
 */
package app.mall.order

import android.graphics.Color
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import windowstyle.WindowStyleHelper
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallOrderSpiritCancelBinding

/**
 * 取消订单底部弹窗
 */
class OrderCancelSheet : BaseBottomSheetFragment<DialogMallOrderSpiritCancelBinding>(OrderSpiritCancelInflater) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField var callback: (() -> Unit)? = null

    override fun sheetDimAmount(): Float = 0.5f

    override fun sheetDraggable(): Boolean = true

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupClassicCompactBottomSheet(sheetDialog, binding.root)
    }

    override fun applySystemBarScrim(sheetDialog: SheetDialog) {
        super.applySystemBarScrim(sheetDialog)
        val window = sheetDialog.window ?: return
        WindowStyleHelper.setEdgeToEdge(window, true)
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.WHITE
    }

    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // 未传入文案时使用默认提示
        val messageRes = arguments?.getInt("message_res", 0)
            ?.takeIf { it != 0 }
            ?: R.string.mall_cancel_order_message
        binding.tvMessage.setText(messageRes)
        binding.btnCancel.setOnClickListener(ConfirmDialogClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(ConfirmDialogClickListener(this, 1))
    }
}
