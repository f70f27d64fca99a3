/*
 * Loads the user's profile, their shops, products for the first shop with a positive id, and the
 * private-space entrance flag, and reports every outcome as a MineUiEvent on one shared flow. A
 * swipe refresh counts the parts it waits for: profile and shops always count, plus any extra tab
 * parts the caller declares. Each finished part calls markRefreshPartDone until the count reaches
 * zero, and then DismissSwipeRefresh is emitted. A generation counter stops loads from an earlier
 * refresh from counting toward a later one, and in-flight flags drop duplicate requests of the
 * same kind.
 */
package com.ixrivel.feature.user.model

import account.MineRepository
import androidx.lifecycle.viewModelScope
import app.location2.AppHelper
import app.profile.UserProfileRepository
import app.common.CommonOps
import app.util3.AuthSession
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryDisplay
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.user.data.ShopInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Aggregates profile, shops, products, and private-space entry status for Mine home and swipe refresh.
 */
class MineViewModel(
    private val mineRepository: MineRepository,
    private val userProfileRepository: UserProfileRepository,
    private val privateSpaceRepository: PrivateSpaceRepository,
) : BaseViewModel() {

    /**
     * With no replay, a collector that subscribes late misses earlier events. Up to 16 events are
     * buffered and the oldest is dropped after that, so emit does not suspend.
     */
    private val _events = MutableSharedFlow<MineUiEvent>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MineUiEvent> = _events.asSharedFlow()

    private var pageRefreshActive = false
    /**
     * Parts the current swipe still awaits: two for profile and shops plus the extra tab parts.
     */
    private var refreshPartsPending = 0
    /**
     * Bumped by each refreshPage. Loads capture it at start and report their part only if it is
     * unchanged when they finish.
     */
    private var refreshGeneration = 0
    private var profileInFlight = false
    private var shopsInFlight = false
    private var storeProductsInFlight = false

    /**
     * Starts a swipe refresh of profile and shops. When [extraTabRefreshes] is positive,
     * [MineUiEvent.RefreshTabContent] is emitted and that many extra parts are awaited
     * before the swipe indicator is dismissed.
     */
    fun refreshPage(extraTabRefreshes: Int) {
        // A swipe made while another is still counting is ignored.
        if (pageRefreshActive) return
        pageRefreshActive = true
        refreshGeneration++
        val parts = if (extraTabRefreshes < 0) 0 else extraTabRefreshes
        // For example, extraTabRefreshes of 3 gives 5 parts; a negative value counts as 0.
        refreshPartsPending = 2 + parts
        loadProfile(fromSwipe = true)
        loadMyShops(fromSwipe = true)
        // Each extra part must be reported through markRefreshPartDone, or the indicator stays
        // until forceFinishPageRefresh.
        if (extraTabRefreshes > 0) {
            viewModelScope.launch {
                _events.emit(MineUiEvent.RefreshTabContent)
            }
        }
    }

    fun forceFinishPageRefresh() {
        if (!pageRefreshActive) return
        // Pending parts are discarded. Loads still running then find pageRefreshActive false, so
        // their markRefreshPartDone calls return at once.
        pageRefreshActive = false
        refreshPartsPending = 0
        viewModelScope.launch {
            _events.emit(MineUiEvent.DismissSwipeRefresh)
        }
    }

    fun loadMyShops(fromSwipe: Boolean = false) {
        // If a shops load is already running, even a non-swipe one, this swipe's part counts as
        // done at once instead of waiting for it.
        if (shopsInFlight) {
            if (fromSwipe) markRefreshPartDone()
            return
        }
        shopsInFlight = true
        val generation = refreshGeneration
        launch(false, false) {
            try {
                when (val res = mineRepository.getMyShops()) {
                    is Resource.Success -> {
                        _events.emit(MineUiEvent.MyShopsLoaded(res.data))
                        // If no shop has a positive id, no products are requested.
                        val first = res.data.firstOrNull { it.shopId > 0 }
                        if (first != null) {
                            loadStoreProducts(first)
                        }
                    }
                    is Resource.Error -> _events.emit(MineUiEvent.MyShopsFailed(res.msg?.trim()))
                    is Resource.Loading -> Unit
                }
            } finally {
                shopsInFlight = false
                // This runs in finally, so the part is counted even when the request throws.
                if (fromSwipe && generation == refreshGeneration) markRefreshPartDone()
            }
        }
    }

    private fun loadStoreProducts(shop: ShopInfo) {
        // A request made while products are loading is dropped, not queued.
        if (storeProductsInFlight) return
        storeProductsInFlight = true
        launch(false, false) {
            try {
                val items = mineRepository.buildShopProducts(shop, 4)
                _events.emit(MineUiEvent.StoreProductsLoaded(shop.shopId, items))
            } finally {
                storeProductsInFlight = false
            }
        }
    }

    fun loadProfile(fromSwipe: Boolean = false, force: Boolean = false) {
        // With force set, a second profile request runs alongside the first, and whichever
        // finishes first clears profileInFlight.
        if (profileInFlight && !force) {
            if (fromSwipe) markRefreshPartDone()
            return
        }
        profileInFlight = true
        val generation = refreshGeneration
        launch(false, false) {
            try {
                when (val res = userProfileRepository.getProfile()) {
                    is Resource.Success -> {
                        // The session is updated before collectors see ProfileLoaded.
                        AuthSession.updateProfile(res.data)
                        _events.emit(MineUiEvent.ProfileLoaded(res.data))
                    }
                    is Resource.Error -> _events.emit(MineUiEvent.ProfileFailed(res.msg?.trim()))
                    is Resource.Loading -> Unit
                }
            } finally {
                profileInFlight = false
                if (fromSwipe && generation == refreshGeneration) markRefreshPartDone()
            }
        }
    }

    /**
     * Passes fromSwipe false, so these loads never touch the swipe count.
     */
    fun loadPageData() {
        loadProfile()
        loadMyShops()
        refreshHideEntrance()
    }

    fun markRefreshPartDone() {
        if (!pageRefreshActive) return
        // For example, when pending goes from 1 to 0, the refresh ends. Later calls return early
        // at the check above.
        refreshPartsPending--
        if (refreshPartsPending <= 0) {
            pageRefreshActive = false
            viewModelScope.launch {
                _events.emit(MineUiEvent.DismissSwipeRefresh)
            }
        }
    }

    fun refreshHideEntrance() {
        launch(false, false) {
            val res = privateSpaceRepository.fetchEntranceDisplayStatus()
            // Errors and loading results are ignored, so the stored flag and the UI keep their
            // previous value.
            if (res is Resource.Success) {
                val status = res.data.toInt()
                val hide = PrivateSpaceEntryDisplay.shouldHide(status)
                CommonOps.putBoolean(AppHelper.prefs, "private_space_hide_entrance", hide)
                _events.emit(MineUiEvent.HideEntranceUpdated(hide))
            }
        }
    }
}
