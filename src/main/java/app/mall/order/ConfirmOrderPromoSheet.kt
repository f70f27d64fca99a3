/*
 * Shows the current order's coupons in a bottom sheet and reports the chosen one back through
 * onPromoChanged. Coupon groups come from the activity-scoped MallConfirmOrderViewModel and are
 * flattened into display order. An empty result shows emptyView in place of the list. Otherwise
 * the first coupon is preselected. scrollPromoListIntoView is called both at the end of initView
 * and when the sheet is shown, and it posts its scroll so it runs once the list has been laid out.
 * The bottom bar's padding grows with the system bar inset.
 */
package app.mall.order

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature.mall.data.Coupon
import com.ixrivel.feature.mall.data.flattenCouponsInDisplayOrder
import com.ixrivel.feature.mall.model.MallConfirmOrderViewModel
import com.ixrivel.feature_mall.databinding.DialogMallConfirmOrderPromoBinding

/** Bottom sheet listing the coupons of the current order. */
class ConfirmOrderPromoSheet : HiltBaseFragment() {
    companion object {
        const val DEFAULT_FLAG9 = 0
    }

    /**
     * activityViewModels shares the host activity's instance, so the coupon groups are the ones
     * the activity already loaded.
     */
    private val viewModel: MallConfirmOrderViewModel by activityViewModels()

    lateinit var promoCouponAdapter: CouponAdapter

    /**
     * Receives the selected coupon and its index; it receives (null, -1) when nothing was
     * selected.
     */
    @JvmField
    var onPromoChanged: ((Coupon?, Int) -> Unit)? = null

    override fun initView() {
        // The adapter starts empty with index -1. If the flattened list is empty, confirm then
        // passes getOrNull(-1), which is null, together with -1.
        promoCouponAdapter = CouponAdapter()
        promoCouponAdapter.coupons = emptyList<Coupon>()
        promoCouponAdapter.selectedIndex = -1

        val flat = viewModel.orderCouponGroups.value.flattenCouponsInDisplayOrder()
        if (flat.isEmpty()) {
            binding.couponList.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.couponList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            promoCouponAdapter.coupons = flat
            // Preselect the first coupon when the list has any.
            val idx = if (flat.isEmpty()) -1 else 0.coerceIn(0, flat.lastIndex)
            // Both branches refresh the whole list, so the rows redraw with the new coupons
            // whether or not the index changed.
            if (promoCouponAdapter.selectedIndex != idx) {
                promoCouponAdapter.selectedIndex = idx
                promoCouponAdapter.notifyDataSetChanged()
            } else {
                promoCouponAdapter.notifyDataSetChanged()
            }
            binding.couponList.layoutManager =
                LinearLayoutManager(requireContext())
            binding.couponList.adapter = promoCouponAdapter
            binding.couponList.itemAnimator = null
            val d = resources.displayMetrics.density
            binding.couponList.addItemDecoration(SpacingItemDecoration(12f, d))
            // This first scroll attempt is repeated in onShowBottomSheet.
            scrollPromoListIntoView()
        }

        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // An index of -1, or one past the end, turns into a null coupon through getOrNull
            // instead of throwing.
            val index = promoCouponAdapter.selectedIndex
            onPromoChanged?.invoke(promoCouponAdapter.coupons.getOrNull(index) as Coupon?, index)
            dismiss()
        }

        // The original padding is read once, so every insets pass adds the inset to that base.
        // Example: with padding 16 and an inset of 48, the result stays 64 instead of growing on
        // later passes.
        val paddingBottom = binding.bottomBar.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar) { v, insets ->
            val bottom =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = paddingBottom + bottom)
            insets
        }
    }

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        // Caps the sheet at 85% of the screen; a 2000 px screen gives a maximum height of 1700 px.
        behavior.maxHeight = (resources.displayMetrics.heightPixels * 0.85f).toInt()
    }

    override fun sheetDimAmount(): Float = 0.45f

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        scrollPromoListIntoView()
    }

    /**
     * Does nothing once the binding is gone or while the empty view is showing. Otherwise it
     * defers the scroll with post so the list is laid out before it moves.
     */
    private fun scrollPromoListIntoView() {
        val b = bindingOrNull ?: return
        val list = b.couponList
        if (list.visibility != View.VISIBLE) {
            return
        }
        list.post {
            // The posted block checks again, because it runs later than the call that posted it.
            if (!::promoCouponAdapter.isInitialized) return@post
            val selPos = promoCouponAdapter.selectedIndex
            // Scrolls only when the selection is a valid adapter position, so -1 or a stale index
            // is ignored.
            if (selPos >= 0 && promoCouponAdapter.itemCount > selPos) {
                list.scrollToPosition(selPos)
            }
        }
    }
}
