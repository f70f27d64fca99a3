/*
 * Backs the mall home screen: each public load method starts a coroutine that calls
 * MallRepository, turns the Resource result into a MallMainUiEvent and emits it on one shared
 * event stream, ignoring Resource.Loading. Two in-memory caches act as fallbacks on failure: the
 * last home data, and first pages of category products keyed by index pair. A successful home load
 * clears the category cache. Category requests are tracked by two jobs: a new first-page load
 * cancels the previous one, while a more-page load is ignored while one is still running. A
 * boolean flag keeps merchant-entry checks from overlapping.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.MallHomeData
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.mall.repository.MallRepository
import app.util3.CurrentUserHolder
import app.util3.trimmed

/**
 * 商城首页 ViewModel。
 */
class MallMainViewModel(
    private val appContext: Context,
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {
    /**
     * 最近一次成功加载的首页缓存，用于刷新失败时作为降级展示。
     */
    private var cachedHomeData: MallHomeData? = null

    /**
     * With no replay, an event emitted while nothing collects is lost. With 32 extra slots and
     * DROP_OLDEST, emit never suspends; once 32 events are waiting on a slow collector, the oldest
     * pending one is discarded.
     */
    private val _events =
        MutableSharedFlow<MallMainUiEvent>(
            extraBufferCapacity = 32,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val events: SharedFlow<MallMainUiEvent> =
        _events.asSharedFlow()

    /**
     * 正在做商家入驻详情检测时为 true，避免快速连点重复拉详情。
     */
    private var checkingMerchantEntry = false

    /**
     * 加载商城首页聚合数据。
     */
    fun loadHome(fromSwipe: Boolean = false) {
        launch(showLoading = false, false) {
            when (val res = mallHomeRepository.loadHome()) {
                is Resource.Success -> {
                    cachedHomeData = res.data
                    // Category cache keys hold only index pairs, so entries from the previous home
                    // data would otherwise be served for whatever category now sits at that index.
                    cachedCategoryFirstPages.clear()
                    _events.emit(MallMainUiEvent.HomeLoaded(res.data))
                }

                is Resource.Error -> {
                    // A null message, or one that is empty after trimmed(), falls back to
                    // DEFAULT_HOME_LOAD_FAILED.
                    val msgText = res.msg?.trimmed().orEmpty().ifEmpty { DEFAULT_HOME_LOAD_FAILED }
                    // Copied to a local val so the null check smart-casts; the property is a var.
                    val cached = cachedHomeData
                    if (cached != null) {
                        // An earlier successful load exists, so the screen gets that data to keep
                        // showing alongside the error, rather than the bare failure below.
                        _events.emit(MallMainUiEvent.HomeRefreshFailed(cached, msgText))
                    } else {
                        _events.emit(MallMainUiEvent.HomeFailed(msgText))
                    }
                }

                Resource.Loading -> Unit
            }
        }
    }

    fun loadSearchMiddleHint() {
        launch(showLoading = false, false) {
            // An empty or non-numeric user id falls back to 1L instead of skipping the request.
            val uid = CurrentUserHolder.userIdString.toLongOrNull() ?: 1L
            when (val res = mallHomeRepository.fetchHotSearches(uid)) {
                is Resource.Success -> {
                    // Names that are empty after trimming are filtered out, so blank product names
                    // can never be picked as the hint.
                    val names =
                        res
                            .data
                            .hotItems
                            .mapTo(mutableListOf()) { it.productName.trimmed() }
                            .filter { it.isNotEmpty() }
                    // With three names, Random.nextInt(3) yields 0 to 2. With none, the event
                    // still goes out carrying null, so the collector hears back on every
                    // successful fetch.
                    val pick =
                        if (names.isEmpty()) {
                            null
                        } else {
                            names[Random.nextInt(names.size)]
                        }
                    _events.emit(MallMainUiEvent.SearchHintLoaded(pick))
                }

                is Resource.Error -> Unit
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * 入驻入口：先拉商家入驻详情，再按 [com.ixrivel.feature.mall.data.MerchantShopApplyDetail.applyStatus] 跳入驻 / 资料页，
     * 或提示审核中。
     */
    fun onMerchantOnboardEntryClick() {
        // The flag is read and set on the calling thread before the coroutine starts, so a second
        // tap while the detail request is in flight returns at once.
        if (checkingMerchantEntry) return
        checkingMerchantEntry = true
        launch(showLoading = true, false) {
            try {
                when (val detail = mallHomeRepository.fetchMerchantShopApplyDetail()) {
                    is Resource.Success -> {
                        // Data may be null; a null status falls to the else branch, like any
                        // status other than 2 or 3.
                        val status = detail.data?.applyStatus
                        when (status) {
                            // 2 shows the under-review message and navigates nowhere; 3 opens the
                            // merchant profile; anything else opens onboarding.
                            2 -> {
                                _events.emit(
                                    MallMainUiEvent.ShowMerchantApplyPending(
                                        message = appContext.getString(R.string.the_merchant_application_is_under_review),
                                    ),
                                )
                            }
                            3 -> _events.emit(MallMainUiEvent.NavigateMerchantProfile)
                            else -> _events.emit(MallMainUiEvent.NavigateMerchantOnboard)
                        }
                    }
                    is Resource.Error -> {
                        // A message that is empty after trimming is replaced with the localized
                        // request-failed string.
                        val msg = detail.msg.trimmed().ifEmpty { appContext.getString(R.string.request_failed) }
                        _events.emit(MallMainUiEvent.ShowMerchantEntryFailed(msg))
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                // Cleared in finally so that an exception or cancellation of the coroutine also
                // re-enables the entry.
                checkingMerchantEntry = false
            }
        }
    }


    fun loadAvailableCouponBadge(userId: String) {
        launchSilent(false) {
            // A blank user id emits false without a network call, so the badge is always cleared.
            if (userId.isBlank()) {
                _events.emit(MallMainUiEvent.AvailableCouponBadgeLoaded(false))
                return@launchSilent
            }
            // Page size 1 is enough: the badge only needs to know whether at least one available
            // coupon record exists.
            when (
                val res =
                    mallHomeRepository.fetchMarketingCouponsPage(
                        userId = userId,
                        pageNo = 1,
                        status = MARKETING_COUPON_STATUS_AVAILABLE,
                        pageSize = 1,
                    )
            ) {
                is Resource.Success ->
                    _events.emit(
                        MallMainUiEvent.AvailableCouponBadgeLoaded(
                            res.data.records.isNotEmpty(),
                        ),
                    )

                is Resource.Error -> _events.emit(MallMainUiEvent.AvailableCouponBadgeLoaded(false))
                Resource.Loading -> Unit
            }
        }
    }

    fun loadCartSkuCount(userId: String) {
        launchSilent(false) {
            // A failure reports a count of 0 rather than leaving the previous count on screen.
            when (val resCount = mallHomeRepository.fetchCartSkuCount(userId, 1, null)) {
                is Resource.Success ->
                    _events.emit(
                        MallMainUiEvent.CartSkuCountLoaded(resCount.data.skuCount),
                    )

                is Resource.Error ->
                    _events.emit(
                        MallMainUiEvent.CartSkuCountLoaded(0),
                    )

                Resource.Loading -> Unit
            }
        }
    }

    /**
     * 分类商品首屏缓存，按 [categoryFilterKey] 索引。
     */
    private val cachedCategoryFirstPages = mutableMapOf<String, CategoryProductData>()

    private var categoryFirstJob: Job? = null
    private var categoryMoreJob: Job? = null

    /**
     * Reads the cache synchronously without a request; for example indices (2, 0) look up key
     * "2_0".
     */
    fun peekCachedCategoryFirstPage(
        primaryIndex: Int,
        subIndex: Int,
    ): CategoryProductData? = cachedCategoryFirstPages[categoryFilterKey(primaryIndex, subIndex)]

    /**
     * 加载分类商品首屏 10 条，并取消上一次首屏请求。
     */
    fun loadCategoryFirstPage(
        primaryIndex: Int,
        subIndex: Int,
        rootFrontCategoryId: Long,
        frontCategoryId: String,
    ) {
        // Cancelling first means a slower response for an earlier selection can no longer emit
        // after, and overwrite, the newer one.
        categoryFirstJob?.cancel()
        categoryFirstJob =
            viewModelScope.launch {
                when (
                    val res =
                        mallHomeRepository.loadCategoryProducts(
                            rootFrontCategoryId = rootFrontCategoryId,
                            frontCategoryId = frontCategoryId,
                            pageNo = 1,
                            pageSize = 10,
                        )
                ) {
                    is Resource.Success -> {
                        // The key depends only on the index pair; the category ids passed in are
                        // not part of it.
                        val key = categoryFilterKey(primaryIndex, subIndex)
                        cachedCategoryFirstPages[key] = res.data
                        _events.emit(
                            MallMainUiEvent.CategoryFirstLoaded(
                                primaryIndex = primaryIndex,
                                subIndex = subIndex,
                                data = res.data,
                            ),
                        )
                    }

                    is Resource.Error -> {
                        // On error the cached page for the same pair is re-emitted as a normal
                        // CategoryFirstLoaded, so the collector cannot tell it apart from fresh
                        // data.
                        val cached = cachedCategoryFirstPages[categoryFilterKey(primaryIndex, subIndex)]
                        if (cached != null) {
                            _events.emit(
                                MallMainUiEvent.CategoryFirstLoaded(
                                    primaryIndex = primaryIndex,
                                    subIndex = subIndex,
                                    data = cached,
                                ),
                            )
                        } else {
                            // The failure event carries only the primary index, not the sub index.
                            _events.emit(MallMainUiEvent.CategoryFirstFailed(primaryIndex = primaryIndex))
                        }
                    }

                    Resource.Loading -> Unit
                }
            }
    }

    /**
     * 分类商品列表分页追加；已有分页请求进行中时忽略。
     */
    fun loadCategoryMore(
        primaryIndex: Int,
        pageNo: Int,
        rootFrontCategoryId: Long,
        frontCategoryId: String,
    ) {
        // A call made while a more-page job is active is dropped, not queued. pageNo comes from
        // the caller, so page counting lives outside this class, and these pages are never cached.
        if (categoryMoreJob?.isActive == true) return
        categoryMoreJob =
            viewModelScope.launch {
                when (
                    val res =
                        mallHomeRepository.loadCategoryProducts(
                            rootFrontCategoryId = rootFrontCategoryId,
                            frontCategoryId = frontCategoryId,
                            pageNo = pageNo,
                            pageSize = 10,
                        )
                ) {
                    is Resource.Success ->
                        _events.emit(
                            MallMainUiEvent.CategoryMoreLoaded(primaryIndex, res.data),
                        )

                    is Resource.Error ->
                        _events.emit(MallMainUiEvent.CategoryMoreFailed(primaryIndex))

                    Resource.Loading -> Unit
                }
            }
    }

    /**
     * True only while a more-page job exists and has not completed or been cancelled.
     */
    fun isCategoryMoreLoading(): Boolean = categoryMoreJob?.isActive == true

    /**
     * Both jobs are cancelled and nulled, so the next loadCategoryMore is accepted at once. Cached
     * first pages are left as they are.
     */
    fun cancelCategoryRequests() {
        categoryFirstJob?.cancel()
        categoryFirstJob = null
        categoryMoreJob?.cancel()
        categoryMoreJob = null
    }

    /**
     * 无需经 [events] 展示的同步只读数据，直接从内存缓存返回。
     */
    fun peekCachedHome(): MallHomeData? = cachedHomeData

    /**
     * For example (1, 23) gives "1_23" and (12, 3) gives "12_3"; the separator keeps such pairs
     * from colliding.
     */
    private fun categoryFilterKey(
        primaryIndex: Int,
        subIndex: Int,
    ): String = "${primaryIndex}_$subIndex"

    companion object {
        private const val DEFAULT_HOME_LOAD_FAILED = "加载失败"
        private const val MARKETING_COUPON_STATUS_AVAILABLE = "AVAILABLE"
    }
}
