/*
 * Collects mall home UI events and applies each one to the fragment. Home load results update the
 * refresh spinner, skeleton, hint and content. Category page results go to paging callbacks along
 * with their tab index. Navigation and message events open routes or show toasts.
 */
package app.mall.main

import app.location2.ToastHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.widget.SearchEditText
import com.ixrivel.feature.mall.model.MallMainUiEvent
import com.ixrivel.feature.mall.ui.MallMainFragment
import kotlinx.coroutines.flow.FlowCollector

/** 将商城首页 [MallMainUiEvent] 绑定到 [MallMainFragment] 各 `apply*`/导航。 */
internal class MallMainUiEventHandler(
  private val fragment: MallMainFragment
) : FlowCollector<MallMainUiEvent> {

  override suspend fun emit(
    event: MallMainUiEvent
  ) {
    when (event) {
      is MallMainUiEvent.SearchHintLoaded -> {
        // A null hint leaves the current hint in place. The cast throws if the search field is not
        // a SearchEditText.
        event.hint?.let {
          (fragment.binding.mallSearchRow.etMallSearch as SearchEditText).setHint(it)
        }
      }
      is MallMainUiEvent.HomeLoaded -> {
        // A successful load stops the spinner and hides the skeleton and hint before the data is
        // shown.
        fragment.finishMallHomeSwipeRefresh()
        fragment.showMallHomeSkeleton(false)
        fragment.showMallHomeHint(false)
        fragment.applyMallHomeData(event.data)
      }
      is MallMainUiEvent.HomeRefreshFailed -> {
        // A failed refresh leaves the existing content untouched and only shows a toast, unlike
        // HomeFailed.
        fragment.finishMallHomeSwipeRefresh()
        fragment.showMallHomeSkeleton(false)
        fragment.showMallHomeHint(false)
        // An empty message falls back to the localized default toast text.
        val msg = event.message.ifEmpty {
          fragment.getString(R.string.mall_home_refresh_failed_toast)
        }
        ToastHelper.showMessage(fragment.requireContext(), msg)
      }
      is MallMainUiEvent.HomeFailed -> {
        fragment.finishMallHomeSwipeRefresh()
        fragment.showMallHomeSkeleton(false)
        // A full load failure calls hideAllMallModules and then shows the hint view with the
        // message, or the empty-error text if there is none.
        fragment.hideAllMallModules(true)
        val msg = event.message.ifEmpty {
          fragment.getString(R.string.mall_home_empty_error)
        }
        fragment.showMallHomeHint(true, msg)
      }
      is MallMainUiEvent.CategoryFirstLoaded -> {
        // Results carry primaryIndex so the fragment can route them to the matching category page.
        // Only first pages also carry a sub index.
        fragment.applyCategoryProductFirstPage(
          event.primaryIndex,
          event.subIndex,
          event.data
        )
      }
      is MallMainUiEvent.CategoryFirstFailed -> {
        // Failures pass only primaryIndex, so the fragment decides how that page shows the error.
        fragment.applyCategoryProductFirstPageError(event.primaryIndex)
      }
      is MallMainUiEvent.CategoryMoreLoaded -> {
        fragment.applyCategoryProductMorePage(
          event.primaryIndex,
          event.data
        )
      }
      is MallMainUiEvent.CategoryMoreFailed -> {
        fragment.applyCategoryProductMorePageError(event.primaryIndex)
      }
      is MallMainUiEvent.CartSkuCountLoaded -> {
        fragment.bindMallRightCartBadge(event.skuCount)
      }
      is MallMainUiEvent.NavigateMerchantProfile -> {
        val context = fragment.requireContext()
        // requireContext throws if the fragment is detached when the event arrives.
        ARouter.getInstance().build("/mall/merchant_profile")
          .navigation(context)
      }
      is MallMainUiEvent.NavigateMerchantOnboard -> {
        val context = fragment.requireContext()
        ARouter.getInstance().build("/mall/merchant_onboard")
          .navigation(context)
      }
      is MallMainUiEvent.ShowMerchantApplyPending -> {
        // Merchant messages are shown as given, without the empty-message fallback used for home
        // failures.
        ToastHelper.showMessage(fragment.requireContext(), event.message)
      }
      is MallMainUiEvent.ShowMerchantEntryFailed -> {
        ToastHelper.showMessage(fragment.requireContext(), event.message)
      }
      is MallMainUiEvent.AvailableCouponBadgeLoaded -> {
        fragment.bindAvailableCouponRedDot(event.hasAvailable)
      }
    }
  }
}
