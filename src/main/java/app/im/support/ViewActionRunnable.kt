/*
 * Runs one of a fixed set of deferred UI steps picked by an integer action code, casting the
 * untyped receiver and argument to the types that code expects. Several codes forward to static
 * helpers on screens and scanners. The inline cases widen a touch target, indent a title past a
 * tag, size a scroll area, route after a sheet closes, or drop a timed-out network callback. Most
 * inline cases read view sizes, which are zero until the views have been laid out. A receiver or
 * argument of the wrong type for its code throws ClassCastException when run is called.
 */
package app.im.support

import app.binding2.DialogBinding
import app.binding2.FragmentMallPeopleNearbyBinding
import app.binding2.ProductItemBinding
import app.binding2.ScrollBinding
import app.call2.CellularNetworkCallback
import app.call2.NetworkMonitor
import app.dispatch.DispatchRunnable
import app.list.MineShowcaseFragment
import app.mall.productui.SpecSelectSheet
import app.mall.spirit.SpiritIncomeDatePickerSheet
import app.scan.ScanLauncher
import app.sheet.SheetDialog
import app.showcase.ShowcaseItemBinding
import app.util3.Router
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.ui.MallMainFragment
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout
import com.ixrivel.feature.user.ui.mine.MineFragment
import mall.nearby.PeopleNearbyFragment
import mall.wallet.ui.WalletType
import mall.wallet.ui.WithdrawAccountSheet

/**
 * 按 action 分派的 Runnable：receiver 与 argument 的具体类型由各 action 决定。
 */
class ViewActionRunnable(
    val action: Int,
    val receiver: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Codes 0 to 18 each have their own branch. Any other value, including negatives, falls into
     * the network-monitor branch, so an unknown code with other object types fails on the cast
     * there.
     */
    override fun run() {
        when (action) {
            0 -> (receiver as androidx.recyclerview.widget.RecyclerView).itemAnimator = argument as androidx.recyclerview.widget.s0_2
            1 -> {
                val container = receiver as FrameLayout
                val clearView = argument as ImageView
                // 12dp in pixels is added to every side of the icon's hit rectangle. At density
                // 3.0 that is 36 px, so a 48x48 px icon gets a 120x120 px touch area.
                val extraPadding = (12 * container.resources.displayMetrics.density).toInt()
                val hitRect = Rect()
                clearView.getHitRect(hitRect)
                hitRect.left -= extraPadding
                hitRect.top -= extraPadding
                hitRect.right += extraPadding
                hitRect.bottom += extraPadding
                // getHitRect gives the rectangle in the icon's parent coordinates, and the
                // delegate reads it in the container's coordinates, so the two agree only when the
                // container is that parent.
                container.touchDelegate = TouchDelegate(hitRect, clearView)
            }
            2 -> {
                val binding = receiver as ProductItemBinding
                val item = argument as CategoryProductItem
                // With the tag hidden, the plain name replaces any span, so no indent is left over
                // from earlier text.
                if (binding.tagView.visibility != View.VISIBLE) {
                    binding.titleView.text = item.productName
                    return
                }
                // Only the first line is indented, by the tag's width plus 6dp, so the title
                // starts beside the tag. Later lines get no indent. For example, a 90 px tag at
                // density 2.0 gives 90 + 12 = 102 px. The tag width is 0 if the tag has not been
                // laid out.
                val tagGap = (6 * binding.root.resources.displayMetrics.density).toInt()
                val tagWidth = binding.tagView.width + tagGap
                val spannable = SpannableString(item.productName)
                spannable.setSpan(LeadingMarginSpan.Standard(tagWidth, 0), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.titleView.text = spannable
            }
            3 -> MallMainFragment.syncStatusBarSpacer(receiver as View, argument as FrameLayout)
            4 -> MallMainFragment.startSkeletonShimmerIfVisible(receiver as MallSkeletonShimmerLayout, argument as MallMainFragment)
            5 -> {
                val skeleton = receiver as MallSkeletonShimmerLayout
                val fragment = argument as PeopleNearbyFragment
                if (skeleton.visibility == View.VISIBLE) {
                    (fragment.binding as FragmentMallPeopleNearbyBinding).skeleton.shimmer.start()
                }
            }
            6 -> MallAfterSaleLogisticsScanActivity.finishWithTrackingNo(
                receiver as MallAfterSaleLogisticsScanActivity,
                argument as String,
            )
            7 -> MallAfterSaleLogisticsScanActivity.onCameraProviderReady(
                receiver as ScanLauncher,
                argument as MallAfterSaleLogisticsScanActivity,
            )
            8 -> MallProductDetailActivity.onGalleryPlayerReady(
                receiver as MallProductDetailActivity,
                argument as ExoPlayer,
            )
            9 -> MallProductDetailActivity.startSkeletonShimmerIfVisible(
                receiver as MallSkeletonShimmerLayout,
                argument as MallProductDetailActivity,
            )
            10 -> {
                val sheet = receiver as SpecSelectSheet
                val scroll = argument as NestedScrollView
                // Stops if the sheet's binding is gone or the sheet is no longer added, since this
                // step can run after the sheet has closed.
                val bindingRef = sheet.bindingOrNull as ScrollBinding? ?: return
                if (!sheet.isAdded) return
                // A top bar height of zero means layout has not happened yet, and nothing is
                // resized.
                val topHeight = bindingRef.topBar.height.takeIf { it > 0 } ?: return
                val content = scroll.getChildAt(0) ?: return
                // The width falls back from the scroll view to the binding root. The child is
                // measured at that exact width with unlimited height to get its full content
                // height.
                val specWidth = scroll.width.takeIf { it > 0 }
                    ?: bindingRef.root.width.takeIf { it > 0 }
                    ?: return
                val widthSpec = View.MeasureSpec.makeMeasureSpec(specWidth, View.MeasureSpec.EXACTLY)
                val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                content.measure(widthSpec, unspecifiedSpec)
                val bottomBar = bindingRef.bottomBar
                val bottomParams = bottomBar.layoutParams as ViewGroup.MarginLayoutParams
                val bottomMargins = bottomParams.topMargin + bottomParams.bottomMargin
                // Uses 42dp when the bottom bar has no height yet.
                val actionBarHeight = bottomBar.height.takeIf { it > 0 }
                    ?: (42 * bindingRef.root.resources.displayMetrics.density).toInt()
                // The available room is 85% of screen height minus the top bar, the bottom bar and
                // its vertical margins, with a floor of 120dp. For example, a 2000 px screen at
                // density 2.5 with a 150 px top bar, a 105 px bar and 40 px margins gives 1700 -
                // 295 = 1405 px. Content of 900 px keeps 900, and content of 1600 px is capped to
                // 1405.
                val availableDuringLayout = (sheet.resources.displayMetrics.heightPixels * 0.85f).toInt() - topHeight - actionBarHeight - bottomMargins
                val density = bindingRef.root.resources.displayMetrics.density
                val floor = (120 * density).toInt()
                val targetHeight = if (availableDuringLayout < floor) floor else availableDuringLayout
                val contentHeight = content.measuredHeight
                val newHeight = if (contentHeight > targetHeight) targetHeight else contentHeight
                val params = scroll.layoutParams
                // layoutParams is reassigned only when the height changes, so repeated runs with
                // the same result do not request a new layout.
                if (params.height != newHeight) {
                    params.height = newHeight
                    scroll.layoutParams = params
                }
            }
            11 -> {
                val sheet = receiver as SpiritIncomeDatePickerSheet
                val baseDialog = argument as SheetDialog
                val wheelBinding = sheet.binding as DialogBinding
                sheet.fitBottomSheetToContentHeight(baseDialog, wheelBinding.root)
            }
            12 -> MallSpiritNearbyFragment.onSkeletonShown(
                receiver as MallSpiritNearbyFragment,
                argument as MallSkeletonShimmerLayout,
            )
            13 -> {
                val sheet = receiver as WithdrawAccountSheet
                val type = argument as WalletType
                // Does nothing once the sheet is detached. The sheet is dismissed before the type
                // is checked, so an ordinal above 1 closes it without navigating.
                if (sheet.isAdded) {
                    sheet.dismissAllowingStateLoss()
                    // The route is chosen by enum ordinal, so reordering the WalletType constants
                    // changes which route each type opens.
                    val route = when (type.ordinal) {
                        0 -> "/mall/wallet/add_alipay"
                        1 -> "/mall/wallet/add_bank"
                        else -> return
                    }
                    Router.navigate(route)
                }
            }
            14 -> MallWalletBankCardScanActivity.finishWithCardNo(
                receiver as MallWalletBankCardScanActivity,
                argument as String,
            )
            15 -> MallWalletBankCardScanActivity.startCameraBinding(
                receiver as ScanLauncher,
                argument as MallWalletBankCardScanActivity,
            )
            16 -> MineFragment.applyCoverToolbarInsets(receiver as View, argument as CoordinatorLayout)
            // Does the same title indent as code 2, but for the showcase item binding.
            17 -> {
                val binding = receiver as ShowcaseItemBinding
                val item = argument as CategoryProductItem
                if (binding.tagView.visibility != View.VISIBLE) {
                    binding.titleView.text = item.productName
                    return
                }
                val tagGap = (6 * binding.root.resources.displayMetrics.density).toInt()
                val tagSlot = binding.tagView.width + tagGap
                val title = SpannableString(item.productName)
                title.setSpan(
                    LeadingMarginSpan.Standard(tagSlot, 0),
                    0,
                    title.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                binding.titleView.text = title
            }
            // Posts DispatchRunnable code 21 with the fragment on the list view's queue, to run 50
            // ms later.
            18 -> (receiver as RecyclerView).postDelayed(
                DispatchRunnable(21, argument as MineShowcaseFragment),
                50L,
            )
            else -> {
                val monitor = receiver as NetworkMonitor
                val callback = argument as CellularNetworkCallback
                // Acts as a timeout. The callback is released and a silent probe failure is
                // reported only if no network has been bound and the monitor still holds this
                // exact callback instance. A timer left over for a replaced callback therefore
                // does nothing.
                if (!monitor.networkBound && monitor.networkCallback === callback) {
                    monitor.releaseNetworkCallback()
                    monitor.reporter.silentProbeFail("timeout")
                }
            }
        }
    }
}
