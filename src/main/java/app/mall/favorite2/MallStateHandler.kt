/*
 * Renders the values of one mall screen's state or event flow onto that screen's views and
 * adapters. `kind` chooses the rendering branch, and `target` is the screen instance. `emit`
 * passes every value to `handleState`, which switches on `kind` and casts both the value and
 * `target` to the types that branch expects. Most list branches follow the same order: refresh
 * indicator, skeleton or content, empty view, load-more footer, then a one-shot error that is
 * shown and consumed through the view model. `onShopFollowChanged` and `prefillRealName` are each
 * shared by several kinds and switch on `kind` a second time to pick their screen.
 */
package app.mall.favorite2

import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.PartnerRecruitFeedItem
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode
import com.ixrivel.feature.mall.model.MallFlashSaleUiState
import com.ixrivel.feature.mall.model.MallHotProductUiState
import com.ixrivel.feature.mall.model.MallMerchantSoleQualificationUiState
import com.ixrivel.feature.mall.model.MallOrderAfterSaleUiState
import com.ixrivel.feature.mall.model.MallOrderDeliverDetailUiState
import com.ixrivel.feature.mall.model.MallOrderDeliverMapUiState
import com.ixrivel.feature.mall.model.MallPartnerRecruitUiState
import com.ixrivel.feature.mall.model.MallPeopleNearbyUiState
import com.ixrivel.feature.mall.model.EvteLioGiftUiState
import com.ixrivel.feature.mall.model.MallProductCommentsUiState
import com.ixrivel.feature.mall.model.MallSearchResultUiState
import com.ixrivel.feature.mall.model.MallSpiritIncomeDetailUiState
import com.ixrivel.feature.mall.model.MallSpiritInventoryUiState
import com.ixrivel.feature.mall.model.MallSpiritNearbyUiState
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyUiState
import com.ixrivel.feature.mall.model.MallSpiritProductPurchaseUiState
import com.ixrivel.feature.mall.model.MallSpiritWorkbenchUiState
import com.ixrivel.feature.mall.model.MallSubsidyUiState
import com.ixrivel.feature.mall.model.MallWalletDetailUiState
import com.ixrivel.feature.mall.model.MallWalletRealNamePrefillUiState
import com.ixrivel.feature.mall.model.MallWalletUiState
import com.ixrivel.feature.mall.model.MallWalletWithdrawRulesUiState
import com.ixrivel.feature.mall.model.MallWalletWithdrawUiState
import com.ixrivel.feature.mall.model.SpiritGuardLiveUiState
import com.ixrivel.feature.mall.model.SpiritViewReviewUi
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity
import com.ixrivel.feature.mall.ui.hotproduct.MallHotProductActivity
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverMapActivity
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity
import com.ixrivel.feature.mall.ui.pointsgift.EvteLioGiftActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductCommentsActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritViewReviewActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity
import com.ixrivel.feature.mall.ui.subsidy.MallSubsidyActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawRulesActivity
import app.dispatch.DispatchRunnable
import app.ui.support.ThemeMode as EmptyStyle
import app.ui.support.EmptyStateType as EmptyType
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import app.binding2.FragmentMallPeopleNearbyBinding as PeopleNearbyBinding
import mall.nearby.PeopleNearbyFilterType as NearbyFilter
import mall.nearby.PeopleNearbyFragment
import app.mall.order.AftersaleEvent
import app.mall.favorite2.MallShopFavoriteSyncEvent as ShopFavoriteSyncEvent
import mall.partner.MallPartnerRecruitSampleData
import mall.partner.MarqueeRunnable
import app.util3.CommonUtils
import app.util3.LazyDelegates
import app.mall.spirit.NearbyRunnable as ListPostRunnable
import app.location2.ToastHelper.showMessage

/**
 * `kind` and `target` must agree. Each branch casts `target` to one concrete screen type, so a
 * mismatched pair throws `ClassCastException` on the first emitted value. The handler keeps a
 * strong reference to the screen for as long as the handler itself is referenced.
 */
class MallStateHandler(
    val kind: Int,
    val target: Any
) : FlowCollector<Any> {

    /**
     * Called once for each value the flow produces. There is no filtering or deduplication here,
     * so every emission is rendered in full, and a value of the wrong type for `kind` fails at the
     * cast inside `handleState`.
     */
    override suspend fun emit(value: Any) {
        handleState(value)
    }

    /**
     * The adapter's item count is read first, before this state replaces the list. The error step
     * later uses it to tell whether rows were already on screen. The countdown restarts only when
     * the revision changes. For example, if the stored revision is 3 and the state carries 3,
     * nothing happens. If the state carries 4, the activity stores 4 and starts counting from
     * `countdownStartSeconds`, so re-emitting an unchanged state never resets the timer.
     */
    private fun renderFlashSale(state: MallFlashSaleUiState) {
        val activity = this.target as MallFlashSaleActivity
        val itemCount = activity.productAdapter.itemCount
        activity.binding.swipeRefresh.isRefreshing = state.isPullRefreshing
        if (state.countdownRevision != activity.lastCountdownRevision) {
            activity.lastCountdownRevision = state.countdownRevision
            activity.startCountdown(state.countdownStartSeconds)
        }
        // The skeleton is shown only before the first screen has settled and only when no
        // pull-to-refresh is running. During a pull refresh, the old rows stay visible under the
        // spinner. While the skeleton is up, the adapter is not given the new list.
        val showSkeleton = !state.firstScreenSettled && !state.isPullRefreshing
        if (showSkeleton) {
            activity.listSkeletonBinder.showPlaceholder()
        } else {
            activity.productAdapter.setNewInstance(state.products.toMutableList())
            activity.listSkeletonBinder.showContent()
        }
        // There are two empty cases, and they exclude each other. `noSession` means the screen has
        // settled but the session id is null or blank. `noProducts` means the screen has settled
        // with a non-blank session but an empty product list. For example, a session id of "  "
        // gives `noSession` true and `noProducts` false. When neither case holds, the empty title
        // keeps whatever text it had before.
        val noSession = state.firstScreenSettled && state.sessionId.isNullOrBlank()
        val sessionId = state.sessionId
        val noProducts = state.firstScreenSettled && sessionId != null && !sessionId.isBlank() && state.products.isEmpty()
        val showEmpty = noSession || noProducts
        if (noSession) {
            activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(2131953705)
        } else {
            if (noProducts) {
                activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(2131953704)
            }
        }
        // The empty view is never shown on top of the skeleton. Both empty cases are suppressed
        // while the placeholder is visible.
        CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvFlashProducts, showEmpty && !showSkeleton)
        // The load-more footer is only touched once the first screen has settled. With no more
        // pages the footer is ended; otherwise the current page is marked complete, so the next
        // scroll can request another page.
        if (state.firstScreenSettled) {
            if (!state.hasMore) {
                val loadMoreModule = activity.productAdapter.loadMoreModule
                LazyDelegates.loadMoreEnd(activity.binding.rvFlashProducts, loadMoreModule)
            } else {
                activity.productAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        val errorMessage = state.errorMessage
        // A blank message is ignored. A non-blank one is trimmed and shown, then cleared through
        // `consumeError`, so the next emission of the same state does not show it again.
        // `loadMoreFail` runs only when the adapter already had rows and the new list is still
        // non-empty. A failure on the first load therefore produces only the message.
        if (errorMessage != null && !errorMessage.isBlank()) {
            if (itemCount > 0 && state.products.isNotEmpty()) {
                activity.productAdapter.loadMoreModule.loadMoreFail()
            }
            showMessage(activity, errorMessage.trim())
            activity.viewModel.consumeError()
        }
    }

    /**
     * Follows the same steps as the flash-sale renderer, minus the countdown and session checks.
     * The empty title is set to the same string on every emission, and the sort tab UI is
     * reapplied on every emission.
     */
    private fun renderHotProduct(state: MallHotProductUiState) {
        val activity = this.target as MallHotProductActivity
        val itemCount = activity.adapter.itemCount
        activity.binding.swipeRefresh.isRefreshing = state.isPullRefreshing
        val showSkeleton = !state.firstScreenSettled && !state.isPullRefreshing
        if (showSkeleton) {
            activity.listSkeletonBinder.showPlaceholder()
        } else {
            activity.adapter.setNewInstance(state.list.toMutableList())
            activity.listSkeletonBinder.showContent()
        }
        // Empty here simply means settled with no items. The `!showSkeleton` guard below keeps the
        // empty view hidden while the placeholder is up.
        val showEmpty = state.firstScreenSettled && state.list.isEmpty()
        activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(2131953716)
        CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvHotProducts, showEmpty && !showSkeleton)
        activity.applySortUi(state.sortTab)
        if (state.firstScreenSettled) {
            if (!state.hasMore) {
                val loadMoreModule = activity.adapter.loadMoreModule
                LazyDelegates.loadMoreEnd(activity.binding.rvHotProducts, loadMoreModule)
            } else {
                activity.adapter.loadMoreModule.loadMoreComplete()
            }
        }
        val errorMessage = state.errorMessage
        if (errorMessage != null && !errorMessage.isBlank()) {
            if (itemCount > 0 && state.list.isNotEmpty()) {
                activity.adapter.loadMoreModule.loadMoreFail()
            }
            showMessage(activity, errorMessage.trim())
            activity.viewModel.consumeError()
        }
    }

    /**
     * The binding is cast to the people-nearby binding type every time it is used. The layout mode
     * is applied on each emission with `false` as its second argument. In the skeleton case this
     * branch calls `setEmptyStateVisible(true)`; after binding content it calls
     * `setEmptyStateVisible(false)`.
     */
    private fun renderPeopleNearby(state: MallPeopleNearbyUiState) {
        val fragment = this.target as PeopleNearbyFragment
        (fragment.binding as PeopleNearbyBinding).swipeRefresh.isRefreshing = state.isPullRefreshing
        fragment.applyLayoutMode(state.layoutMode, false)
        val showSkeleton = !state.firstScreenSettled && !state.isPullRefreshing
        if (showSkeleton) {
            fragment.setEmptyStateVisible(true)
        } else {
            val list = state.list
            // The adapter is picked from the fragment's `layoutMode`, which is read after
            // `applyLayoutMode` above has run. `GRID` uses `peopleAdapter`, and every other mode
            // uses `peopleListAdapter`.
            val adapter = when (fragment.layoutMode) {
                SpiritNearbyLayoutMode.GRID -> fragment.peopleAdapter
                else -> fragment.peopleListAdapter
            }
            // When the adapter already holds this exact list instance, the comparison is skipped
            // entirely. Otherwise the lists count as unchanged only when they have the same size
            // and every position matches on the seven listed fields. For example, with two users
            // where only the second's `distanceDesc` goes from "1km" to "2km", `unchanged` is
            // false and the list is replaced. A change to any other field does not trigger a
            // rebind.
            if (adapter.data !== list) {
                // Only replace the data when a visible field of some user changed
                val unchanged = adapter.data.size == list.size && adapter.data.indices.all { index ->
                    val old = adapter.data[index]
                    val new = list[index]
                    old.userId == new.userId &&
                        old.nickname == new.nickname &&
                        old.avatar == new.avatar &&
                        old.onlineStatus == new.onlineStatus &&
                        old.distanceDesc == new.distanceDesc &&
                        old.signature == new.signature &&
                        old.occupation == new.occupation
                }
                if (!unchanged) {
                    adapter.setNewInstance(list.toMutableList())
                }
            }
            fragment.setEmptyStateVisible(false)
        }
        val showEmpty = state.firstScreenSettled && state.list.isEmpty()
        z6_2.c(
            fragment.emptyBinding, EmptyStyle.DARK, EmptyType.DATA, fragment.viewModel.emptyMessageRes(), R.string.mall_nearby_frag_151411949
        )
        // The empty view appears only once the screen has settled with an empty list, and never
        // over the skeleton.
        CommonUtils.updateEmptyState(fragment.emptyBinding, (fragment.binding as PeopleNearbyBinding).rvPeopleNearby, showEmpty && !showSkeleton)
        fragment.updateFilterChipLabels(state.filters)
        // If the occupation filter is the one currently open inline and the new options differ by
        // equality, the options are stored and the panel is shown again so it lists them. In every
        // other case the options are only stored, and an open panel is left as it is.
        if (fragment.currentInlineFilter == NearbyFilter.OCCUPATION && state.occupationOptions != fragment.occupationOptions) {
            fragment.occupationOptions = state.occupationOptions
            fragment.showInlineFilterOptions(NearbyFilter.OCCUPATION)
        } else {
            fragment.occupationOptions = state.occupationOptions
        }
        // The header gradient flag is true until the first screen settles, and again whenever the
        // list is empty.
        fragment.syncHeaderGradient(!state.firstScreenSettled || state.list.isEmpty())
        // The footer is only updated when there are rows to attach it to. A failed page takes
        // precedence over "no more data", which takes precedence over "page complete".
        if (state.firstScreenSettled && state.list.isNotEmpty()) {
            if (state.loadMoreFailed) {
                fragment.getActiveLoadMoreModule().loadMoreFail()
            } else if (!state.hasMore) {
                val loadMoreModule = fragment.getActiveLoadMoreModule()
                LazyDelegates.loadMoreEnd((fragment.binding as PeopleNearbyBinding).rvPeopleNearby, loadMoreModule)
            } else {
                fragment.getActiveLoadMoreModule().loadMoreComplete()
            }
        }
        val errorToast = state.errorToast
        // `requireContext` throws if the fragment is not attached. The message is cleared through
        // `consumeErrorFeedback`, not `consumeError`, so it is shown once per emitted error.
        if (errorToast != null && !errorToast.isBlank()) {
            showMessage(fragment.requireContext(), errorToast.trim())
            fragment.viewModel.consumeErrorFeedback()
        }
    }

    /**
     * Takes the fragment as a parameter, where the other renderers cast `target` themselves.
     * Operation ads are bound on every emission, before the list.
     */
    private fun renderSpiritNearby(fragment: MallSpiritNearbyFragment, state: MallSpiritNearbyUiState) {
        fragment.binding.srlNearbySpirit.isRefreshing = state.isPullRefreshing
        fragment.applyLayoutMode(state.layoutMode)
        fragment.bindOperationAds(state)
        val showSkeleton = !state.firstScreenSettled && !state.isPullRefreshing
        if (showSkeleton) {
            fragment.showSpiritListSkeleton(true)
        } else {
            fragment.bindSpiritListIfChanged(state.list)
            fragment.showSpiritListSkeleton(false)
            // In grid mode, once settled, a runnable is posted to the list view. It runs on a
            // later pass of the main thread's queue, after the new list has been handed over.
            if (state.firstScreenSettled && state.layoutMode == SpiritNearbyLayoutMode.GRID) {
                val recyclerView = fragment.binding.rvSpiritNearby
                recyclerView.post(ListPostRunnable(fragment, recyclerView, 1))
            }
        }
        // Ads count as content. For example, a settled state with an empty list and one ad gives
        // `showEmpty` false, so no empty view appears. The location-unavailable action is offered
        // only when the empty view is actually shown and location is not ready.
        val showEmpty = (state.firstScreenSettled && state.list.isEmpty()) && state.ads.isEmpty()
        fragment.bindEmptyCopy(state.locationReady)
        fragment.bindLocationUnavailableEmptyAction((showEmpty && !showSkeleton) && !state.locationReady)
        CommonUtils.updateEmptyState(fragment.emptyBinding, fragment.binding.rvSpiritNearby, showEmpty && !showSkeleton)
        // An embedded fragment never updates the header gradient. Only a standalone one applies
        // the same rule as the people-nearby screen.
        if (!fragment.embedded) {
            fragment.syncHeaderGradient(!state.firstScreenSettled || state.list.isEmpty())
        }
        // Same precedence as for people nearby: failure first, then end of data, else complete. It
        // is only applied when the list is non-empty.
        if (state.firstScreenSettled && state.list.isNotEmpty()) {
            if (state.loadMoreFailed) {
                fragment.activeLoadMoreModule.loadMoreFail()
            } else if (!state.hasMore) {
                val loadMoreModule = fragment.activeLoadMoreModule
                LazyDelegates.loadMoreEnd(fragment.binding.rvSpiritNearby, loadMoreModule)
            } else {
                fragment.activeLoadMoreModule.loadMoreComplete()
            }
        }
        val errorToast = state.errorToast
        if (errorToast != null && !errorToast.isBlank()) {
            showMessage(fragment.requireContext(), errorToast.trim())
            fragment.viewModel.consumeErrorFeedback()
        }
    }

    /**
     * Kinds 0, 12 and 14 go to `onShopFollowChanged`, and kinds 25 and 26 go to `prefillRealName`.
     * Both helpers check `kind` again. Any kind outside 0 to 28 falls through to the
     * withdraw-rules branch, which casts the value as that state.
     */
    private fun handleState(state: Any?) {
        when (kind) {
            0 -> {
                onShopFollowChanged(state as ShopFavoriteSyncEvent)
            }
            1 -> {
                renderFlashSale(state as MallFlashSaleUiState)
            }
            2 -> {
                renderHotProduct(state as MallHotProductUiState)
            }
            3 -> {
                // Submit availability is set first. Then, for each upload slot whose type is
                // currently uploading, the add-photo button and the upload area are disabled and
                // the button is dimmed to half alpha. The upload area's alpha is not changed.
                // Slots not in `uploadingTypes` are re-enabled at full alpha.
                val qualificationState = state as MallMerchantSoleQualificationUiState
                val activity = target as MallMerchantSoleQualificationActivity
                activity.updateSubmitButtonState(qualificationState.canSubmit)
                for (entry in activity.uploadSlots) {
                    val slotType = entry.key
                    val slot = entry.value
                    val uploading = qualificationState.uploadingTypes.contains(slotType)
                    slot.binding.btnAddPhoto.setEnabled(!uploading)
                    slot.binding.uploadArea.setEnabled(!uploading)
                    val alpha = 0.5f
                    slot.binding.btnAddPhoto.setAlpha(if (uploading) alpha else 1.0f)
                }
            }
            4 -> {
                renderPeopleNearby(state as MallPeopleNearbyUiState)
            }
            5 -> {
                (target as MallOrderAfterSaleApplyActivity).bindFormState(state as MallOrderAfterSaleUiState)
            }
            6 -> {
                // `swipeFinished` is a one-shot flag. The refresh indicator is switched off, then
                // the flag is consumed so later emissions leave the indicator alone. The error
                // check here uses length rather than blankness and does not trim, so a message of
                // only spaces is still shown.
                val detailState = state as MallOrderDeliverDetailUiState
                val activity = target as MallOrderDeliverDetailActivity
                activity.bindDetail(detailState.detail, detailState.timelineExpanded)
                if (detailState.swipeFinished) {
                    activity.binding.refreshLayout.isRefreshing = false
                    activity.viewModel.consumeSwipeFinished()
                }
                val errorMessage = detailState.errorMessage
                if (errorMessage != null && errorMessage.length != 0) {
                    showMessage(activity, errorMessage)
                    activity.viewModel.consumeError()
                }
            }
            7 -> {
                // The bottom sheet is rebound on every emission, using the receiver address line
                // from the view model. The trail page loads at most once per activity. `mapLoaded`
                // is set before `loadUrl`, so later emissions with the same or a new URL do not
                // reload it.
                val mapState = state as MallOrderDeliverMapUiState
                val activity = target as MallOrderDeliverMapActivity
                activity.bindBottomSheet(mapState.tracking, mapState.deliverDetail, activity.viewModel.receiverAddressLine(), mapState.timelineExpanded)
                val trailUrl = mapState.tracking?.trailUrl
                if (trailUrl != null && !trailUrl.isBlank() && !activity.mapLoaded) {
                    activity.mapLoaded = true
                    activity.showLoading()
                    activity.binding.webView.loadUrl(trailUrl.trim())
                }
                val errorMessage = mapState.errorMessage
                if (errorMessage != null && errorMessage.length != 0) {
                    showMessage(activity, errorMessage)
                    activity.viewModel.consumeError()
                }
            }
            8 -> {
                // A refresh happens when the event's order number is empty, which matches any
                // order, or when it equals the screen's trimmed order number. For example, with a
                // current value of " A1 ", an event for "A1" refreshes, an event for "B2" does
                // not, and an event for "" refreshes. The event's own number is not trimmed.
                val event = state as AftersaleEvent
                val activity = target as MallOrderDetailActivity
                val currentOrderNo = activity.viewModel.orderNo.trim()
                val matches = event.orderNo.length == 0 || event.orderNo == currentOrderNo
                if (matches) {
                    activity.viewModel.refresh(activity.resolveUserId())
                }
            }
            9 -> {
                val recruitState = state as MallPartnerRecruitUiState
                val activity = target as MallPartnerRecruitActivity
                val statusText = activity.getString(R.string.mall_partner_recruit_fm_151206070)
                // Sample rows are built from the whole `samplePhones` list, and only the first
                // `missing` are kept. They are placed before the real items. For example, with 7
                // real items, 3 samples are prepended. If there are fewer samples than `missing`,
                // all of them are used and the feed stays under 10.
                var feedItems = recruitState.feedItems
                // Pad the real feed with sample entries up to 10 items
                if (feedItems.size < 10) {
                    val missing = 10 - feedItems.size
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    val calendar = Calendar.getInstance()
                    val samples = MallPartnerRecruitSampleData.samplePhones.mapIndexed { index, phoneMask ->
                        calendar.timeInMillis = System.currentTimeMillis()
                        calendar.add(Calendar.DAY_OF_YEAR, -(index % 14))
                        val labels = MallPartnerRecruitSampleData.sampleLabels
                        PartnerRecruitFeedItem(phoneMask, labels[index % labels.size], format.format(calendar.time), 1, statusText)
                    }
                    feedItems = samples.take(missing) + feedItems
                }
                // The empty text is hidden and the marquee is shown before the items are checked.
                // The marquee is hidden again below if the padded list is still empty.
                activity.binding.tvFeedEmpty.visibility = View.GONE
                activity.binding.feedMarquee.visibility = View.VISIBLE
                val marquee = activity.binding.feedMarquee
                marquee.items = feedItems
                // Any running animation is cancelled and cleared. The container is emptied, its
                // translation is reset to 0, and it is given match-parent width and wrap-content
                // height. Each rebuild therefore starts from the top with no leftover rows.
                val animator = marquee.animator
                if (animator != null) {
                    animator.cancel()
                }
                marquee.animator = null
                val container = marquee.container
                container.removeAllViews()
                container.setTranslationY(0.0f)
                container.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                if (marquee.items.isEmpty()) {
                    marquee.visibility = View.GONE
                } else {
                    marquee.visibility = View.VISIBLE
                    // Items are added twice so the marquee can loop seamlessly
                    for (item in marquee.items + marquee.items) {
                        // Each row is inflated without attaching it to the container and is added
                        // explicitly at the end of the loop. The non-null assertions throw if the
                        // layout lacks any of the four ids. Null text fields become empty strings.
                        val itemView = marquee.inflater.inflate(R.layout.mall_partner_recruit_marquee_item, container, false)
                        val phoneView = itemView.findViewById<TextView>(R.id.TvPhone)!!
                        phoneView.text = item.phoneMask ?: ""
                        val dateView = itemView.findViewById<TextView>(R.id.TvDate)!!
                        dateView.text = item.submitDate ?: ""
                        val statusView = itemView.findViewById<TextView>(R.id.TvStatus)!!
                        statusView.text = item.statusText ?: ""
                        val dotView = itemView.findViewById<View>(R.id.VDot)!!
                        val itemStatus = item.statusText
                        // `View` uses 0 for visible and 8 for gone, so the dot shows only when the
                        // status text is non-blank.
                        dotView.visibility = if (itemStatus != null && !itemStatus.isBlank()) 0 else 8
                        container.addView(itemView)
                    }
                    // The animation runnable is posted rather than run directly, so it starts on a
                    // later main-thread pass, after all rows have been added.
                    marquee.post(MarqueeRunnable(marquee, 2))
                }
            }
            10 -> {
                // The sort tab styles are updated first. Unlike the other lists, the skeleton
                // decision reads the swipe view's current refreshing flag rather than the state.
                // That indicator is only switched off through the one-shot `swipeFinished` below.
                val giftState = state as EvteLioGiftUiState
                val activity = target as EvteLioGiftActivity
                activity.updateTabStyles(giftState.sortBySales)
                val showSkeleton = !giftState.firstScreenSettled && !activity.binding.swipeRefresh.isRefreshing
                if (showSkeleton) {
                    activity.listSkeletonBinder.showPlaceholder()
                } else {
                    activity.adapter.setNewInstance(giftState.list.toMutableList())
                    activity.listSkeletonBinder.showContent()
                }
                val showEmpty = giftState.firstScreenSettled && giftState.list.isEmpty()
                activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(R.string.mall_points_gift_493137938)
                val emptyBinding = activity.emptyBinding
                val recyclerView = activity.binding.rvPointsGiftProducts
                CommonUtils.updateEmptyState(emptyBinding, recyclerView, showEmpty && !showSkeleton)
                if (giftState.firstScreenSettled) {
                    if (!giftState.hasMore) {
                        val loadMoreModule = activity.adapter.loadMoreModule
                        LazyDelegates.loadMoreEnd(activity.binding.rvPointsGiftProducts, loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                // This runs after the end or complete call above, so a failed page overrides them
                // within the same emission.
                if (giftState.loadMoreFailed) {
                    activity.adapter.loadMoreModule.loadMoreFail()
                }
                // The toast is shown only for non-blank text. Feedback is consumed whenever
                // `errorToast` is non-null, even if blank, or whenever a load-more failure was
                // reported, so both one-shot signals are cleared together.
                val errorToast = giftState.errorToast
                if (errorToast != null && !errorToast.isBlank()) {
                    showMessage(activity, errorToast.trim())
                }
                if (giftState.swipeFinished) {
                    activity.binding.swipeRefresh.isRefreshing = false
                    activity.viewModel.consumeSwipeFinished()
                }
                if (giftState.errorToast != null || giftState.loadMoreFailed) {
                    activity.viewModel.consumeErrorFeedback()
                }
            }
            11 -> {
                // The list is always replaced with `setNewData`. When empty, the empty root is
                // made visible and brought in front of the list, while the list itself stays
                // visible.
                val commentsState = state as MallProductCommentsUiState
                val activity = target as MallProductCommentsActivity
                activity.adapter.setNewData(commentsState.list.toMutableList())
                val showEmpty = commentsState.firstScreenSettled && commentsState.list.isEmpty()
                activity.emptyBinding.root.visibility = if (showEmpty) 0 else 8
                activity.binding.rvComments.visibility = View.VISIBLE
                if (showEmpty) {
                    activity.emptyBinding.root.bringToFront()
                }
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvComments, showEmpty)
                activity.binding.swipeRefreshLayout.isRefreshing = commentsState.isPullRefreshing
                // The title is only set after settling. When `total` is greater than 0 it uses the
                // formatted string with the count; when it is zero or below it uses the other
                // string. The footer is updated only when there are rows.
                if (commentsState.firstScreenSettled) {
                    val title = if (commentsState.total > 0) {
                        activity.getString(R.string.mall_product_comments_548653172, commentsState.total)
                    } else {
                        activity.getString(R.string.mall_product_comments_548653173)
                    }
                    activity.setTitleText(title)
                    if (commentsState.list.isNotEmpty()) {
                        if (!commentsState.hasMore) {
                            val loadMoreModule = activity.adapter.loadMoreModule
                            LazyDelegates.loadMoreEnd(activity.binding.rvComments, loadMoreModule)
                        } else {
                            activity.adapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
                // Applied whether or not the screen has settled, and after the footer update, so
                // failure wins over complete in the same emission.
                if (commentsState.loadMoreFailed) {
                    activity.adapter.loadMoreModule.loadMoreFail()
                }
                val errorMessage = commentsState.errorMessage
                if (errorMessage != null && !errorMessage.isBlank()) {
                    showMessage(activity, errorMessage.trim())
                    activity.viewModel.consumeError()
                }
            }
            12 -> {
                onShopFollowChanged(state as ShopFavoriteSyncEvent)
            }
            13 -> {
                // The item count is taken from the currently active adapter before any change. A
                // new layout mode is applied only when it differs from the one already applied,
                // and it is applied before `syncAdapterData`, so the data reaches the adapter for
                // that mode.
                val searchState = state as MallSearchResultUiState
                val activity = target as MallSearchResultActivity
                val itemCount = activity.getActiveQuickAdapter().itemCount
                if (activity.appliedLayoutMode != searchState.layoutMode) {
                    activity.applyLayoutMode(searchState.layoutMode, true)
                }
                activity.syncAdapterData(searchState.list)
                val showEmpty = searchState.firstScreenSettled && searchState.list.isEmpty()
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvSearchProducts, showEmpty)
                if (searchState.firstScreenSettled) {
                    if (!searchState.hasMore) {
                        val loadMoreModule = activity.getActiveLoadMoreModule()
                        LazyDelegates.loadMoreEnd(activity.binding.rvSearchProducts, loadMoreModule)
                    } else {
                        activity.getActiveLoadMoreModule().loadMoreComplete()
                    }
                }
                // The sort options, sort trigger and layout toggle are refreshed on every
                // emission, whether or not anything changed.
                activity.refreshSortUi(searchState.sortOption)
                activity.refreshSortTriggerUi(searchState.sortOption)
                activity.refreshLayoutToggleUi(searchState.layoutMode)
                val errorMessage = searchState.errorMessage
                if (errorMessage != null && !errorMessage.isBlank()) {
                    if (itemCount > 0 && searchState.list.isNotEmpty()) {
                        activity.getActiveLoadMoreModule().loadMoreFail()
                    }
                    showMessage(activity, errorMessage.trim())
                    activity.viewModel.consumeError()
                }
            }
            14 -> {
                onShopFollowChanged(state as ShopFavoriteSyncEvent)
            }
            15 -> {
                (target as MallSpiritGuardLiveActivity).bindUi(state as SpiritGuardLiveUiState)
            }
            16 -> {
                // The refresh indicator, period tabs, header and period total are set on every
                // emission before the groups are replaced. When more pages remain, a runnable is
                // posted to the list after the page is marked complete.
                val incomeState = state as MallSpiritIncomeDetailUiState
                val activity = target as MallSpiritIncomeDetailActivity
                val itemCount = activity.adapter.itemCount
                activity.binding.refreshLayout.isRefreshing = incomeState.isPullRefreshing
                activity.renderPeriodTabs(incomeState.period)
                activity.renderHeader(incomeState.header)
                activity.renderPeriodTotal(incomeState.periodTotal)
                activity.adapter.setNewInstance(incomeState.groups.toMutableList())
                val showEmpty = incomeState.firstScreenSettled && incomeState.groups.isEmpty()
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvIncomeRecords, showEmpty)
                if (incomeState.firstScreenSettled) {
                    if (!incomeState.hasMore) {
                        val loadMoreModule = activity.adapter.loadMoreModule
                        LazyDelegates.loadMoreEnd(activity.binding.rvIncomeRecords, loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                        activity.binding.rvIncomeRecords.post(DispatchRunnable(9, activity))
                    }
                }
                // The error check uses length and does not trim. A page failure is flagged only
                // when rows existed before and the new groups are non-empty.
                val errorMessage = incomeState.errorMessage
                if (errorMessage != null && errorMessage.length != 0) {
                    if (itemCount > 0 && incomeState.groups.isNotEmpty()) {
                        activity.adapter.loadMoreModule.loadMoreFail()
                    }
                    showMessage(activity, errorMessage)
                    activity.viewModel.consumeError()
                }
            }
            17 -> {
                // The three id and override collections are assigned before the list is replaced,
                // so rows bound for the new list see this emission's values.
                val inventoryState = state as MallSpiritInventoryUiState
                val activity = target as MallSpiritInventoryActivity
                val itemCount = activity.adapter.itemCount
                activity.binding.swipeRefresh.isRefreshing = inventoryState.isPullRefreshing
                activity.adapter.excludedItemIds = inventoryState.deductingShowcaseItemIds
                activity.adapter.blockedItemIds = inventoryState.settingFreightShowcaseItemIds
                activity.adapter.freightTypeOverrides = inventoryState.freightByShowcaseItemId
                activity.adapter.setNewInstance(inventoryState.list.toMutableList())
                val showEmpty = inventoryState.firstScreenSettled && inventoryState.list.isEmpty()
                activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(R.string.mall_spirit_inventory_578615312)
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvInventory, showEmpty)
                if (inventoryState.firstScreenSettled) {
                    if (!inventoryState.hasMore) {
                        val loadMoreModule = activity.adapter.loadMoreModule
                        LazyDelegates.loadMoreEnd(activity.binding.rvInventory, loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                val errorMessage = inventoryState.errorMessage
                if (errorMessage != null && !errorMessage.isBlank()) {
                    if (itemCount > 0 && inventoryState.list.isNotEmpty()) {
                        activity.adapter.loadMoreModule.loadMoreFail()
                    }
                    showMessage(activity, errorMessage.trim())
                    activity.viewModel.consumeError()
                }
            }
            18 -> {
                val nearbyState = state as MallSpiritNearbyUiState
                renderSpiritNearby((target as MallSpiritNearbyFragment), nearbyState)
            }
            19 -> {
                // The apply-path UI is bound first, then the submit state is recomputed, so it
                // reflects the freshly bound fields.
                val applyState = state as MallSpiritOnboardApplyUiState
                val activity = target as MallSpiritOnboardApplyActivity
                activity.bindApplyPathUi(applyState)
                activity.refreshSubmitState()
            }
            20 -> {
                // Same list steps as the subsidy and inventory screens. The cart badge is also
                // updated from `cartSkuCount` on every emission.
                val purchaseState = state as MallSpiritProductPurchaseUiState
                val activity = target as MallSpiritProductPurchaseActivity
                val itemCount = activity.adapter.itemCount
                activity.binding.swipeRefresh.isRefreshing = purchaseState.isPullRefreshing
                activity.adapter.setNewInstance(purchaseState.list.toMutableList())
                val showEmpty = purchaseState.firstScreenSettled && purchaseState.list.isEmpty()
                activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(R.string.mall_spirit_product_purchase_561769743)
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvPurchaseProducts, showEmpty)
                activity.applyCartBadge(purchaseState.cartSkuCount)
                if (purchaseState.firstScreenSettled) {
                    if (!purchaseState.hasMore) {
                        val loadMoreModule = activity.adapter.loadMoreModule
                        LazyDelegates.loadMoreEnd(activity.binding.rvPurchaseProducts, loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                val errorMessage = purchaseState.errorMessage
                if (errorMessage != null && !errorMessage.isBlank()) {
                    if (itemCount > 0 && purchaseState.list.isNotEmpty()) {
                        activity.adapter.loadMoreModule.loadMoreFail()
                    }
                    showMessage(activity, errorMessage.trim())
                    activity.viewModel.consumeError()
                }
            }
            21 -> {
                (target as MallSpiritViewReviewActivity).bindUi(state as SpiritViewReviewUi)
            }
            22 -> {
                // The accept-orders switch and its label both receive the same flag. The location
                // line and home info are rendered only while `locating` is false; otherwise this
                // emission leaves them unchanged.
                val workbenchState = state as MallSpiritWorkbenchUiState
                val activity = target as MallSpiritWorkbenchActivity
                activity.binding.h.isRefreshing = workbenchState.isPullRefreshing
                activity.renderAcceptOrdersSwitch(workbenchState.acceptOrders)
                activity.updateAcceptOrdersLabel(workbenchState.acceptOrders)
                activity.binding.c.isEnabled = !workbenchState.togglingWorkStatus
                activity.renderOverviewPeriod(workbenchState.overviewPeriod)
                activity.renderStats(workbenchState.stats, workbenchState.orderStatusCount, workbenchState.walletBalance)
                if (!activity.locating) {
                    activity.renderLocation(workbenchState.locationLine, workbenchState.homeInfo)
                }
            }
            23 -> {
                // The same sequence as the hot-product screen, but without a skeleton, so the
                // adapter receives the list on every emission.
                val subsidyState = state as MallSubsidyUiState
                val activity = target as MallSubsidyActivity
                val itemCount = activity.adapter.itemCount
                activity.binding.swipeRefresh.isRefreshing = subsidyState.isPullRefreshing
                activity.adapter.setNewInstance(subsidyState.list.toMutableList())
                val showEmpty = subsidyState.firstScreenSettled && subsidyState.list.isEmpty()
                activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(R.string.mall_subsidy_fm_151251804)
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvSubsidyProducts, showEmpty)
                activity.applySortUi(subsidyState.sortTab)
                if (subsidyState.firstScreenSettled) {
                    if (!subsidyState.hasMore) {
                        val loadMoreModule = activity.adapter.loadMoreModule
                        LazyDelegates.loadMoreEnd(activity.binding.rvSubsidyProducts, loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                val errorMessage = subsidyState.errorMessage
                if (errorMessage != null && !errorMessage.isBlank()) {
                    if (itemCount > 0 && subsidyState.list.isNotEmpty()) {
                        activity.adapter.loadMoreModule.loadMoreFail()
                    }
                    showMessage(activity, errorMessage.trim())
                    activity.viewModel.consumeError()
                }
            }
            24 -> {
                // This screen has no load-more footer and no error handling. The records container
                // is updated with the empty flag before the shared empty-state helper runs.
                val walletState = state as MallWalletUiState
                val activity = target as MallWalletActivity
                activity.binding.swipeRefresh.isRefreshing = walletState.isPullRefreshing
                activity.renderSummary(walletState.summary)
                activity.adapter.setNewInstance(walletState.records.toMutableList())
                val showEmpty = walletState.firstScreenSettled && walletState.records.isEmpty()
                activity.updateRecordsContainer(showEmpty)
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvWalletRecords, showEmpty)
            }
            // Kinds 25 and 26 share one helper, which picks the Alipay or bank-card screen by
            // `kind`.
            25 -> {
                prefillRealName(state as MallWalletRealNamePrefillUiState)
            }
            26 -> {
                prefillRealName(state as MallWalletRealNamePrefillUiState)
            }
            27 -> {
                // Tabs are rendered before the groups are replaced. When more pages remain, a
                // runnable is posted to the list after the page is marked complete. Errors are
                // trimmed and consumed as on the other list screens.
                val detailState = state as MallWalletDetailUiState
                val activity = target as MallWalletDetailActivity
                val itemCount = activity.adapter.itemCount
                activity.binding.swipeRefresh.isRefreshing = detailState.isPullRefreshing
                activity.renderTabs(detailState.tab)
                activity.adapter.setNewInstance(detailState.groups.toMutableList())
                val showEmpty = detailState.firstScreenSettled && detailState.groups.isEmpty()
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvWalletDetail, showEmpty)
                if (detailState.firstScreenSettled) {
                    if (!detailState.hasMore) {
                        val loadMoreModule = activity.adapter.loadMoreModule
                        LazyDelegates.loadMoreEnd(activity.binding.rvWalletDetail, loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                        activity.binding.rvWalletDetail.post(DispatchRunnable(14, activity))
                    }
                }
                val errorMessage = detailState.errorMessage
                if (errorMessage != null && !errorMessage.isBlank()) {
                    if (itemCount > 0 && detailState.groups.isNotEmpty()) {
                        activity.adapter.loadMoreModule.loadMoreFail()
                    }
                    showMessage(activity, errorMessage.trim())
                    activity.viewModel.consumeError()
                }
            }
            28 -> {
                val withdrawState = state as MallWalletWithdrawUiState
                val activity = target as MallWalletWithdrawActivity
                // The available amount text is formatted into a string resource on every emission.
                activity.binding.tvAvailable.text = activity.getString(R.string.mall_wallet_withdraw_fm_151289052, withdrawState.availableAmountText)
                val amountError = withdrawState.amountError
                // The error view is shown only for a non-blank message. Its text is updated only
                // in that case, so a hidden error view keeps its previous text.
                activity.binding.tvAmountError.visibility = if (amountError != null && !amountError.isBlank()) 0 else 8
                if (amountError != null && !amountError.isBlank()) {
                    activity.binding.tvAmountError.text = amountError
                }
                activity.binding.btnSubmit.isEnabled = withdrawState.confirmEnabled
                activity.renderBoundAccount(withdrawState.boundAccount)
            }
            else -> {
                // Content is loaded only once the rules state reports `loaded`. Every emission
                // with `loaded` true loads `contentHtml` into the web view again.
                val rulesState = state as MallWalletWithdrawRulesUiState
                if (rulesState.loaded) {
                    val activity = target as MallWalletWithdrawRulesActivity
                    with(activity) { binding.webView.loadHtmlContent(rulesState.contentHtml) }
                }
            }
        }
    }

    /**
     * For kind 0, only an unfavorited event matters: the shop is removed from the favorites list,
     * and a favorited event is ignored. For kind 12 and for every other kind, the follow state is
     * applied only when the event's shop id equals the screen's shop id. The `else` branch casts
     * to the shop-home screen, which is what kind 14 reaches.
     */
    fun onShopFollowChanged(event: ShopFavoriteSyncEvent) {
        when (kind) {
            0 -> {
                if (event.favorited.not()) {
                    (target as FavoriteShopFragment).viewModel.removeUnfavoritedShop(event.shopId)
                }
            }
            12 -> {
                val activity = target as MallProductDetailActivity
                if (event.shopId == activity.shopId) {
                    activity.applyShopFollowState(event.favorited)
                }
            }
            else -> {
                val activity = target as MallShopHomeActivity
                if (event.shopId == activity.shopId) {
                    activity.applyShopFollowState(event.favorited)
                }
            }
        }
    }

    /**
     * Kind 25 fills the Alipay screen; every other kind is cast to the bank-card screen. Fields
     * are overwritten only with non-empty values, so an empty prefill leaves whatever the user
     * typed. The confirm button check always runs afterwards, so its state reflects any text just
     * filled in.
     */
    fun prefillRealName(state: MallWalletRealNamePrefillUiState) {
        when (kind) {
            25 -> {
                if (state.realName.length > 0) {
                    (this.target as MallWalletAddAlipayActivity).binding.nameInput.setText(state.realName)
                }
                (this.target as MallWalletAddAlipayActivity).refreshConfirmEnabled()
            }
            else -> {
                if (state.realName.length > 0) {
                    (this.target as MallWalletAddBankCardActivity).binding.etCardholderName.setText(state.realName)
                }
                if (state.idCardNoMasked.length > 0) {
                    (this.target as MallWalletAddBankCardActivity).binding.etIdCardNo.setText(state.idCardNoMasked)
                }
                (this.target as MallWalletAddBankCardActivity).refreshConfirmEnabled()
            }
        }
    }
}
