/*
 * Holds one target object, an integer and a kind code, and serves as a shared callback for several
 * unrelated listener interfaces. Each callback method branches on kind to decide what the target
 * is, casts it, and hands it the integer. The integer is used as a listener argument, a margin or
 * spacer size in window-insets handling, a load-more argument, or a side-sheet state, despite
 * being called margin. Every branch casts target without a check, so the kind given must match the
 * callback the instance is registered as, or a ClassCastException follows.
 */
package app.common.error

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import app.binding2.CartBinding
import app.binding2.DialogMallCartPriceDetailBinding
import app.binding2.DialogMallSpiritExclusiveServiceBinding
import app.binding2.MallOrderBinding
import app.binding2.MallProductBinding
import app.camera.databinding.ActivityCoreCameraCaptureBinding
import app.location2.MediaPermissionHelper
import app.media.format.FormatEntry
import app.media.format.ListenerCallback
import android.webkit.ValueCallback
import app.mall.order.ConfirmOrderPromoSheet
import app.mall.order.ExclusiveServiceBottomSheet
import app.mall.order.FreightAppointmentDialog
import app.mall.order.SpiritFreightInfoSheet
import app.mall.spirit.SpiritCartSheet
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ixrivel.core.camera.CoreCameraCaptureActivity
import com.ixrivel.feature.mall.ui.MallMainFragment
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity
import mall.cart.view.PriceDetailDialog

/**
 * 参数适配回调：把 receiver 源码里和回调绑定的某个固定参数传递给目标 lambda。
 */
class CallbackAdapter(
    val target: Any,
    val margin: Int,
    val kind: Int,
) : ValueCallback<Any?>, AccessibilityViewCommand, OnApplyWindowInsetsListener, OnLoadMoreListener {
    /**
     * Values from the web callback are routed through invoke, so the same kind dispatch applies to
     * them.
     */
    override fun onReceiveValue(value: Any?) {
        invoke(value)
    }

    /**
     * Kind 0 passes the snapshot's content with margin to the received listener, and every other
     * kind passes target itself as a FormatEntry. The value must be a ListenerCallback or the cast
     * throws.
     */
    fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val snapshot = target as StateSnapshot
                (value as ListenerCallback).onContentChanged(snapshot.content, margin)
            }
            else -> {
                val entry = target as FormatEntry
                (value as ListenerCallback).onEntryChanged(entry, margin)
            }
        }
    }

    /**
     * Each branch derives a size from the incoming insets and margin and writes it into the
     * target's views. The insets are returned unchanged, except for kind 10, which returns
     * whatever the product-detail handler returns.
     */
    override fun onApplyWindowInsets(view: View, initialPadding: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            3 -> {
                val activity = target as CoreCameraCaptureActivity
                // The same top margin is applied to close, confirm and tools so they line up below
                // the top inset. For example, a top inset of 24 px at density 3 gives 24 + 36 =
                // 60.
                val barMargin = initialPadding.getInsets(7).top + (12 * activity.getResources().getDisplayMetrics().density).toInt()
                val binding = activity.binding as ActivityCoreCameraCaptureBinding
                val close = binding.ivClose
                val closeLp = close.getLayoutParams() as FrameLayout.LayoutParams
                closeLp.topMargin = barMargin
                close.setLayoutParams(closeLp)
                val confirm = binding.ivConfirm
                val confirmLp = confirm.getLayoutParams() as FrameLayout.LayoutParams
                confirmLp.topMargin = barMargin
                confirm.setLayoutParams(confirmLp)
                val tools = binding.layoutTools
                val toolsLp = tools.getLayoutParams() as FrameLayout.LayoutParams
                toolsLp.topMargin = barMargin
                tools.setLayoutParams(toolsLp)
                val nav = MediaPermissionHelper.getNavigationBarInset(binding.root, initialPadding, 4)
                val shootControls = binding.layoutShootControls
                // Bottom padding is the larger of navigation inset and margin, not their sum. Nav
                // 30 with margin 48 gives 48, and nav 60 gives 60.
                val barPadding = if (nav >= margin) nav else margin
                shootControls.setPadding(shootControls.getPaddingLeft(), shootControls.getPaddingTop(), shootControls.getPaddingRight(), barPadding)
            }
            5 -> {
                val dialog = target as PriceDetailDialog
                // Here a spacer view's height, not padding, carries the bottom inset plus margin,
                // so a bottom inset of 40 with margin 16 gives a 56 px spacer. Kinds 7, 8, 9 and
                // the default repeat this on other bindings.
                val barHeight = initialPadding.getInsets(2).bottom + margin
                val spacer = (dialog.binding as DialogMallCartPriceDetailBinding).navigationBarSpace
                val spacerLp = spacer.getLayoutParams()
                spacerLp.height = barHeight
                spacer.setLayoutParams(spacerLp)
            }
            6 -> {
                val sheet = target as ConfirmOrderPromoSheet
                val barPadding = margin + initialPadding.getInsets(7).bottom
                // Padding goes on the view the insets arrived on, and only then is the sheet asked
                // to scroll its promo list, so the scroll runs with the new padding already set.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), barPadding)
                sheet.scrollPromoListIntoView()
            }
            7 -> {
                val dialog = target as FreightAppointmentDialog
                val barHeight = initialPadding.getInsets(2).bottom + margin
                val spacer = (dialog.binding as MallProductBinding).navigationBarSpace
                val spacerLp = spacer.getLayoutParams()
                spacerLp.height = barHeight
                spacer.setLayoutParams(spacerLp)
            }
            8 -> {
                val sheet = target as ExclusiveServiceBottomSheet
                val barHeight = initialPadding.getInsets(2).bottom + margin
                val spacer = (sheet.binding as DialogMallSpiritExclusiveServiceBinding).navigationBarSpace
                val spacerLp = spacer.getLayoutParams()
                spacerLp.height = barHeight
                spacer.setLayoutParams(spacerLp)
            }
            9 -> {
                val sheet = target as SpiritFreightInfoSheet
                val barHeight = initialPadding.getInsets(2).bottom + margin
                val spacer = (sheet.binding as MallOrderBinding).navigationBarSpace
                val spacerLp = spacer.getLayoutParams()
                spacerLp.height = barHeight
                spacer.setLayoutParams(spacerLp)
            }
            // Kind 10 leaves both the work and the returned insets to the product-detail activity,
            // with target passed as the bar layout.
            10 -> return MallProductDetailActivity.onBottomBarInsetsChanged(target as LinearLayout, margin, view, initialPadding)
            else -> {
                // Any kind not listed above, including 0, 1, 2, 4 and anything above 10, falls
                // here and needs a SpiritCartSheet target.
                val sheet = target as SpiritCartSheet
                val barHeight = initialPadding.getInsets(2).bottom + margin
                val spacer = (sheet.binding as CartBinding).navigationBarSpace
                val spacerLp = spacer.getLayoutParams()
                spacerLp.height = barHeight
                spacer.setLayoutParams(spacerLp)
            }
        }
        return initialPadding
    }

    /**
     * Kind 4 loads more category products on the mall fragment, and any other kind assumes the
     * shop home activity. In both cases margin is the argument passed to the load call.
     */
    override fun onLoadMore() {
        if (kind == 4) {
            (target as MallMainFragment).loadMoreCategoryProducts(margin)
        } else {
            (target as MallShopHomeActivity).loadMoreShopProducts(margin)
        }
    }

    /**
     * Ignores the view, the arguments and kind, and moves the side sheet to the state held in
     * margin. Returning true reports the command as handled.
     */
    override fun perform(value: View, e: AccessibilityViewCommand.CommandArguments?): Boolean {
        (target as SideSheetBehavior<*>).setState(margin)
        return true
    }

    /**
     * Builds the kind 6 instance for the promo sheet's bottom padding, taking its two arguments in
     * the reverse order of the primary constructor.
     */
    constructor(margin: Int, target: ConfirmOrderPromoSheet) : this(target, margin, 6)
}
