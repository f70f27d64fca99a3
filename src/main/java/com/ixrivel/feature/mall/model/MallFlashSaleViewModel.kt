/*
 * Drives the flash-sale screen's state. It fetches the seckill sessions and takes the first
 * session's id, channel and countdown. It then pages that session's products, ten at a time, into
 * a single StateFlow. loadInitial and refreshFromSwipe both run
 * resolveSessionsAndFirstProductPage, and sessionRefreshInFlight lets only one reload run at a
 * time. loadMore appends pages under productsInFlight and is refused while a reload runs. The
 * reload and paging paths share nextPageToLoad and productsGeneration, so an append that finishes
 * after a reload is discarded.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.seckillHasMoreForPaging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

/** 秒杀页一页商品条数 */
private const val FLASH_PRODUCTS_PAGE_SIZE = 10

class MallFlashSaleViewModel(
  private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

  private val _ui = MutableStateFlow(MallFlashSaleUiState())
  val ui: StateFlow<MallFlashSaleUiState> = _ui.asStateFlow()
  /**
   * True from the start of a session reload until its coroutine ends; it blocks a second reload
   * and any loadMore.
   */
  private var sessionRefreshInFlight = false
  /**
   * Set only by loadMore, so at most one append request is outstanding.
   */
  private var productsInFlight = false
  /**
   * The page number the next append requests: set to 1 on reload, 2 after a successful first page,
   * and raised by one after each non-empty append.
   */
  private var nextPageToLoad = 1
  /** Bumped on every session reload; a later page fetched under an older value is dropped. */
  private var productsGeneration = 0

  /**
   * Clears errorMessage and leaves all other state as it was.
   */
  fun consumeError() {
    _ui.update { it.copy(errorMessage = null) }
  }

  /**
   * 重新拉取场次 → 覆盖倒计时与 sessionId → 从第一页拉取商品列表。
   */
  fun loadInitial(fallbackCountdownSec: Long) {
    // A call made while a reload is in flight is dropped, not queued, so its fallbackCountdownSec
    // is ignored.
    if (sessionRefreshInFlight) return
    sessionRefreshInFlight = true
    launch(false, false) {
      try {
        resolveSessionsAndFirstProductPage(fallbackCountdownSec)
      } finally {
        // Reset in finally so an exception or cancellation cannot leave reloads blocked.
        sessionRefreshInFlight = false
      }
    }
  }

  fun refreshFromSwipe(fallbackCountdownSec: Long) {
    // A swipe during a running reload only clears the refreshing flag and starts no second fetch.
    if (sessionRefreshInFlight) {
      _ui.update { it.copy(isPullRefreshing = false) }
      return
    }
    sessionRefreshInFlight = true
    _ui.update { it.copy(isPullRefreshing = true) }
    launch(false, false) {
      try {
        resolveSessionsAndFirstProductPage(fallbackCountdownSec)
      } finally {
        sessionRefreshInFlight = false
        _ui.update { it.copy(isPullRefreshing = false) }
      }
    }
  }

  fun loadMore() {
    if (sessionRefreshInFlight || productsInFlight) return
    // Without a session id there is nothing to page; a blank or whitespace-only id counts as
    // missing.
    if (_ui.value.sessionId?.trim().orEmpty().isEmpty()) return
    if (!_ui.value.hasMore) return
    productsInFlight = true
    launch(false, false) {
      try {
        loadProductsPage(isLoadMore = true)
      } finally {
        productsInFlight = false
      }
    }
  }

  private suspend fun resolveSessionsAndFirstProductPage(fallbackCountdownSec: Long) {
    // Raised before any network call, so an append already waiting for its page sees the change
    // and drops its result.
    productsGeneration += 1
    when (val s = mallHomeRepository.getSeckillSessions()) {
      is Resource.Success -> {
        val first = s.data.sessions.firstOrNull()
        val sid = first?.sessionId?.toString()
        val ch = s.data.channel.trim()
        // For example, an empty sessions list gives sessionId null and a countdown of
        // fallbackCountdownSec.
        val countdownSec = first?.countdownSeconds ?: fallbackCountdownSec
        // countdownRevision rises on every outcome, so each reload yields a new revision even when
        // the seconds value is the same.
        _ui.update {
          it.copy(
            sessionId = sid,
            seckillChannel = ch,
            countdownStartSeconds = countdownSec,
            countdownRevision = it.countdownRevision + 1,
          )
        }
      }
      is Resource.Error -> {
        val msg = s.msg?.trim().orEmpty().ifEmpty { null }
        _ui.update {
          it.copy(
            sessionId = null,
            seckillChannel = "",
            countdownStartSeconds = fallbackCountdownSec,
            countdownRevision = it.countdownRevision + 1,
            errorMessage = msg,
          )
        }
      }
      // A Loading result is treated like a failure without a message.
      Resource.Loading -> {
        _ui.update {
          it.copy(
            sessionId = null,
            seckillChannel = "",
            countdownStartSeconds = fallbackCountdownSec,
            countdownRevision = it.countdownRevision + 1,
          )
        }
      }
    }
    // Without a session, the list is emptied and marked settled instead of requesting products.
    if (_ui.value.sessionId?.trim().orEmpty().isEmpty()) {
      settleEmptyProducts()
      return
    }
    nextPageToLoad = 1
    loadProductsPage(isLoadMore = false)
  }

  private suspend fun loadProductsPage(isLoadMore: Boolean) {
    val sid = _ui.value.sessionId?.trim().orEmpty()
    if (sid.isEmpty()) return
    if (isLoadMore && !_ui.value.hasMore) return
    val targetPage = if (isLoadMore) nextPageToLoad else 1
    if (!isLoadMore) {
      nextPageToLoad = 1
    }
    val generation = productsGeneration
    val pg = mallHomeRepository.getSeckillSessionProducts(sid, targetPage, FLASH_PRODUCTS_PAGE_SIZE)
    // Only appends check the generation. An append started at generation 2 that returns after a
    // reload raised it to 3 is discarded, while the reload's own first page is always applied.
    if (isLoadMore && generation != productsGeneration) return
    when (pg) {
      is Resource.Success -> {
        val data = pg.data
        val list = data.products
        val hasMore = data.seckillHasMoreForPaging(FLASH_PRODUCTS_PAGE_SIZE)
        if (!isLoadMore) {
          nextPageToLoad = 2
          _ui.update {
            it.copy(products = list, hasMore = hasMore, firstScreenSettled = true, errorMessage = null)
          }
        } else if (list.isNotEmpty()) {
          nextPageToLoad += 1
          _ui.update {
            it.copy(
              products = _ui.value.products + list,
              hasMore = hasMore,
              firstScreenSettled = true,
              errorMessage = null,
            )
          }
        } else {
          // An empty append page ends paging whatever seckillHasMoreForPaging would report.
          _ui.update { it.copy(hasMore = false, firstScreenSettled = true, errorMessage = null) }
        }
      }
      is Resource.Error -> {
        val msg = pg.msg?.trim().orEmpty().ifEmpty { null }
        if (!isLoadMore) {
          _ui.update {
            it.copy(products = emptyList(), hasMore = false, firstScreenSettled = true, errorMessage = msg)
          }
        } else {
          // A failed append keeps the shown products, hasMore and nextPageToLoad, so loadMore can
          // retry the same page; with nothing shown, the list is settled as finished.
          if (_ui.value.products.isNotEmpty()) {
            _ui.update { it.copy(errorMessage = msg) }
          } else {
            _ui.update { it.copy(hasMore = false, firstScreenSettled = true, errorMessage = msg) }
          }
        }
      }
      Resource.Loading -> Unit
    }
  }

  private fun settleEmptyProducts() {
    // errorMessage is left as it is, so a session error set just before stays visible.
    _ui.update { it.copy(products = emptyList(), hasMore = false, firstScreenSettled = true) }
  }
}
