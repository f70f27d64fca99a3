/*
 * Drives a mall product detail screen. Each load or action method runs one repository call in a
 * coroutine through the base class's launch helpers and reports the outcome as a
 * MallProductDetailUiEvent on a shared flow, so the screen reacts to events instead of reading
 * state here. Product base info is validated, its URLs cleaned and presigned, then emitted; a
 * footprint write and SKU image presigning follow as separate background jobs. The bind methods
 * set cartType and spiritUserId, which later detail and cart requests read, so binding should come
 * before those calls. Favorite and follow successes also update process-wide favorite state.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.R
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.CommentListData
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.withGsonNullsNormalized
import app.mall.favorite2.FavoriteStore
import app.mall.favorite2.FavoriteSyncState
import app.mall.favorite2.MallProductFavoriteSyncEvent as ProductFavoriteSyncEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.oss.SignedUrlResolver
import app.mall.repository.MallRepository
import app.util3.AuthSession
import util.cleanUrl

/**
 * 商品详情页
 */
class MallProductDetailViewModel(
    private val mallHomeRepository: MallRepository,
    private val ossMediaResolver: SignedUrlResolver
) : BaseViewModel() {

    /**
     * With 8 extra slots and DROP_OLDEST, emit never suspends: if collectors fall more than 8
     * events behind, the oldest are discarded. With replay 0, events emitted while no one collects
     * are lost.
     */
    private val _events = MutableSharedFlow<MallProductDetailUiEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<MallProductDetailUiEvent> = _events.asSharedFlow()

    /**
     * Defaults to 1 until bindCartType is called, and is read only by addCartItem and
     * loadCartSkuCount.
     */
    private var cartType: Int = 1
    /**
     * Null means unbound. The value is forwarded as-is to fetchProductBaseInfo, addToCart and
     * fetchCartSkuCount.
     */
    private var spiritUserId: Long? = null

    /**
     * 关联精灵用户 ID；非正数视为未绑定。
     * 会随商品详情、加购与购物车数量请求一起提交。
     */
    fun bindSpiritUserId(id: Long) {
        spiritUserId = id.takeIf { it > 0L }
    }

    /**
     * 绑定购物车类型，用于加购与购物车数量请求
     */
    fun bindCartType(type: Int) {
        cartType = type
    }

    /**
     * OSS 预签名并解析主图/轮播/视频地址，在发射 [MallProductDetailUiEvent.BaseInfoLoaded] 的同一条协程内完成。
     */
    private suspend fun resolveProductMedia(data: ProductData): ProductData {
        // Cleans URLs first, so the set below and the final copy both work on cleaned values and
        // null lists are already empty.
        val normalized = data.withGsonNullsNormalized()
            .let { normalizeProductImageFields(it) }
        val main = normalized.primaryImageUrl
        val slider = normalized.sliderImageUrl.orEmpty()
        val video = normalized.videoUrl ?: ""
        // A set removes duplicates, so a main image that also appears in the slider is presigned
        // once; URLs that clean to empty are left out.
        val unique = buildSet {
            if (main.cleanUrl().isNotEmpty()) add(main.cleanUrl())
            slider.forEach { if (it.cleanUrl().isNotEmpty()) add(it.cleanUrl()) }
            if (video.cleanUrl().isNotEmpty()) add(video.cleanUrl())
        }
        // With no media at all, the cleaned data is returned and the resolver is never called.
        if (unique.isEmpty()) return normalized
        // The per-field resolveSingleUrl lookups run only after this batch call returns. Empty
        // fields such as a missing video ("") are still passed through resolveSingleUrl.
        ossMediaResolver.ensureSignedUrls(unique)
        return normalized.copy(
            primaryImageUrl = ossMediaResolver.resolveSingleUrl(main),
            sliderImageUrl = slider.map { ossMediaResolver.resolveSingleUrl(it) },
            videoUrl = ossMediaResolver.resolveSingleUrl(video)
        )
    }

    /**
     * Runs cleanUrl on every URL field, including each SKU image and each spec value image in both
     * productSku and productSpec. Null lists become empty lists, and non-URL fields are copied
     * unchanged.
     */
    private fun normalizeProductImageFields(data: ProductData): ProductData {
        val main = data.primaryImageUrl.cleanUrl()
        return data.copy(
            primaryImageUrl = main,
            sliderImageUrl = data.sliderImageUrl.orEmpty().map { it.cleanUrl() },
            videoUrl = data.videoUrl.cleanUrl(),
            productSku = data.productSku.orEmpty().map { sku ->
                sku.copy(
                    imageUrl = sku.imageUrl.cleanUrl(),
                    specVals = sku.specVals.map { specVal ->
                        specVal.copy(imageUrl = specVal.imageUrl.cleanUrl())
                    }
                )
            },
            productSpec = data.productSpec.orEmpty().map { spec ->
                spec.copy(
                    specVals = spec.specVals.map { specVal ->
                        specVal.copy(imageUrl = specVal.imageUrl.cleanUrl())
                    }
                )
            }
        )
    }

    /**
     * SKU / 规格属性图在后台预签名，与 [loadProductBaseInfo] 的主图解析分开执行。
     */
    private fun prefetchSkuMediaInBackground(data: ProductData) {
        // Runs as its own job so the BaseInfoLoaded emission does not wait on SKU image signing.
        // Nothing is emitted, and the resolver call's result is unused.
        launchSilent(false) {
            val urls = buildSet {
                data.productSku.orEmpty().forEach { sku ->
                    sku.imageUrl.cleanUrl().takeIf { it.isNotEmpty() }?.let { add(it) }
                    sku.specVals.forEach { specVal ->
                        specVal.imageUrl.cleanUrl().takeIf { it.isNotEmpty() }?.let { add(it) }
                    }
                }
                data.productSpec.orEmpty().forEach { spec ->
                    spec.specVals.forEach { specVal ->
                        specVal.imageUrl.cleanUrl().takeIf { it.isNotEmpty() }?.let { add(it) }
                    }
                }
            }
            // No SKU or spec images means no resolver request.
            if (urls.isEmpty()) return@launchSilent
            ossMediaResolver.ensureSignedUrls(urls)
        }
    }

    /**
     * 已登录浏览详情后 fire-and-forget 写浏览足迹，结果静默忽略
     */
    private fun recordFootprintIfLoggedIn(productId: Long, shopId: Long) {
        // A non-positive id or a logged-out session skips the request entirely.
        if (productId <= 0L || !AuthSession.isLoggedIn()) return
        launchSilent(false) { mallHomeRepository.recordFootprint(productId, shopId) }
    }

    // Event를 발생시키는 함수들
    fun loadProductBaseInfo(
        productId: Long,
        shopId: Long,
        channel: String? = null,
        sessionId: String? = null
    ) {
        // Only 0 is rejected here. A negative id still reaches the repository but fails the check
        // below, because a response id must be positive and equal to the request.
        if (productId == 0L) return
        launch(false, false) {
            when (val result = mallHomeRepository.fetchProductBaseInfo(
                productId,
                shopId,
                channel,
                sessionId,
                spiritUserId
            )) {
                is Resource.Success -> {
                    val baseInfo = result.data
                    // The response must describe the requested product. For example, a request for
                    // 42 that returns 0 or 43 emits BaseInfoFailed and nothing else.
                    if (baseInfo.productId <= 0L || baseInfo.productId != productId) {
                        _events.emit(MallProductDetailUiEvent.BaseInfoFailed(R.string.product_response_invalid))
                        return@launch
                    }
                    // The shop is checked only when the caller passed a positive shopId; with
                    // shopId 0, any shop in the response is accepted.
                    if (shopId > 0L && baseInfo.shopId != shopId) {
                        _events.emit(MallProductDetailUiEvent.BaseInfoFailed(R.string.product_shop_mismatch))
                        return@launch
                    }
                    // Three fallback levels: full signing; if that throws, cleaned URLs without
                    // signing; if that also throws, only the Gson null normalization. An error in
                    // media handling therefore never blocks the BaseInfoLoaded event.
                    val merged = runCatching { resolveProductMedia(baseInfo) }.getOrElse {
                        runCatching { normalizeProductImageFields(baseInfo.withGsonNullsNormalized()) }
                            .getOrElse { baseInfo.withGsonNullsNormalized() }
                    }
                    // Emitted before the footprint and prefetch jobs start, so neither delays the
                    // screen. The prefetch receives the merged data, whose URLs are already
                    // cleaned.
                    _events.emit(MallProductDetailUiEvent.BaseInfoLoaded(merged))
                    recordFootprintIfLoggedIn(productId, shopId)
                    prefetchSkuMediaInBackground(merged)
                }

                is Resource.Error -> result.msg?.let { showToast(it) }
                else -> {}
            }
        }
    }

    fun loadProductComments(productId: Long, shopId: Long) {
        // Both ids must be nonzero. For errors, this method emits nothing for Loading, unlike the
        // base info path, which shows a toast.
        if (productId == 0L || shopId == 0L) return
        launchSilent(false) {
            // An error still emits CommentsLoaded, with count 0, false and an empty list, so the
            // comment section can render an empty state instead of waiting.
            when (val r = mallHomeRepository.fetchProductComments(shopId, productId, 1, 2)) {
                is Resource.Success -> _events.emit(MallProductDetailUiEvent.CommentsLoaded(r.data))
                is Resource.Error -> _events.emit(MallProductDetailUiEvent.CommentsLoaded(CommentListData(0, false, emptyList())))
                else -> {}
            }
        }
    }

    /**
     * 加载店铺信息
     */
    fun loadShopInfo(shopId: Long) {
        if (shopId == 0L) return
        launchSilent(false) {
            // Errors are silent, and no ShopInfoLoaded event is emitted.
            when (val result = mallHomeRepository.fetchProductShopInfo(shopId)) {
                is Resource.Success -> _events.emit(MallProductDetailUiEvent.ShopInfoLoaded(result.data))
                is Resource.Error -> {}
                else -> {}
            }
        }
    }

    /**
     * 拉取商家精灵资料
     */
    fun loadSpiritProfile(spiritUserId: Long) {
        // Uses the parameter, not the bound spiritUserId field, which it shadows.
        if (spiritUserId <= 0L) return
        launchSilent(false) {
            when (val r = mallHomeRepository.getSpiritProfile(spiritUserId)) {
                is Resource.Success -> _events.emit(MallProductDetailUiEvent.SpiritProfileLoaded(r.data))
                is Resource.Error -> {}
                else -> {}
            }
        }
    }

    fun addCartItem(userId: Long, shopId: Long, productId: Long, skuId: Long, quantity: Int) {
        // All five values must be positive; for example, quantity 0 shows a toast and sends no
        // request.
        if (
            userId <= 0L ||
            shopId <= 0L ||
            productId <= 0L ||
            skuId <= 0L ||
            quantity <= 0
        ) {
            showToast("加入购物车参数错误")
            return
        }
        launch(true, false) {
            // The error text is trimmed, and a null or blank message becomes "加购失败", so
            // AddCartFailed never carries an empty string.
            when (val result = mallHomeRepository.addToCart(userId, shopId, productId, skuId, quantity, cartType, spiritUserId)) {
                is Resource.Success -> _events.emit(MallProductDetailUiEvent.AddCartSucceeded("加购成功"))
                is Resource.Error -> _events.emit(
                    MallProductDetailUiEvent.AddCartFailed(
                        result.msg
                            ?.trim()
                            .orEmpty()
                            .ifEmpty { "加购失败" }
                    )
                )
                // Loading is matched explicitly and ignored.
                Resource.Loading -> {}
            }
        }
    }

    /**
     * The userId is not validated here; a blank string is still sent to the repository.
     */
    fun loadCartSkuCount(userId: String) {
        launchSilent(false) {
            // An error reports a count of 0 rather than leaving the badge without an update.
            when (val r = mallHomeRepository.fetchCartSkuCount(userId, cartType, spiritUserId)) {
                is Resource.Success -> _events.emit(MallProductDetailUiEvent.CartSkuCountLoaded(r.data.skuCount))
                is Resource.Error -> _events.emit(MallProductDetailUiEvent.CartSkuCountLoaded(0))
                else -> {}
            }
        }
    }

    fun toggleProductFavorite(productId: Long, userId: String, currentlyFavorited: Boolean) {
        if (productId <= 0L) {
            showToast("商品信息无效")
            return
        }
        if (userId.isBlank()) {
            showToast("请先登录")
            return
        }
        // The request type comes from the caller's current state: currentlyFavorited true sends
        // UNFAVORITE, and on success isNowFavorited is false.
        val actionType = if (currentlyFavorited) "UNFAVORITE" else "FAVORITE"
        launch(true, false) {
            when (val result = mallHomeRepository.productFavoriteAction(productId.toString(), userId, actionType)) {
                is Resource.Success -> {
                    val isNowFavorited = actionType == "FAVORITE"
                    _events.emit(MallProductDetailUiEvent.FavoriteActionSucceeded(
                        isNowFavorited,
                        if (isNowFavorited) "收藏成功" else "已取消收藏"
                    ))
                    // 同步更新全局状态，并发出同步事件
                    val favoriteIds = FavoriteSyncState.favoriteIds
                    if (productId > 0) {
                        if (isNowFavorited) favoriteIds.remove(productId)
                        else favoriteIds.add(productId)
                        // tryEmit does not suspend, so the global sync event is sent from inside
                        // this coroutine without waiting on its collectors.
                        FavoriteSyncState._syncEvents.tryEmit(
                            ProductFavoriteSyncEvent(productId, isNowFavorited)
                        )
                    }
                }
                is Resource.Error -> _events.emit(
                    MallProductDetailUiEvent.FavoriteActionFailed(
                        result.msg
                            ?.trim()
                            .orEmpty()
                            .ifEmpty { "操作失败，请稍后重试" }
                    )
                )
                // Loading is matched explicitly and ignored.
                Resource.Loading -> {}
            }
        }
    }

    fun toggleShopFollow(shopId: Long, userId: String, currentlyFollowed: Boolean) {
        // Uses the same argument and login checks as toggleProductFavorite, each ending in a toast
        // with no request.
        if (shopId <= 0) {
            showToast("店铺信息无效")
            return
        }
        if (userId.isBlank()) {
            showToast("请先登录")
            return
        }
        // UNFAVORITE when already followed, otherwise FAVORITE. For example, currentlyFollowed
        // false leads on success to ShopFollowActionSucceeded(true, "关注成功").
        val actionType = if (currentlyFollowed) "UNFAVORITE" else "FAVORITE"
        launch(true, false) {
            when (val result = mallHomeRepository.shopFavoriteAction(shopId.toString(), userId, actionType)) {
                is Resource.Success -> {
                    // After the event, the shop id and new state are written to FavoriteStore; on
                    // error the store is left unchanged.
                    val isNowFollowed = actionType == "FAVORITE"
                    _events.emit(MallProductDetailUiEvent.ShopFollowActionSucceeded(
                        isNowFollowed,
                        if (isNowFollowed) "关注成功" else "已取消关注"
                    ))
                    // 同步更新全局状态
                    FavoriteStore.updateFavorite(shopId, isNowFollowed)
                }
                is Resource.Error -> _events.emit(
                    MallProductDetailUiEvent.ShopFollowActionFailed(
                        result.msg
                            ?.trim()
                            .orEmpty()
                            .ifEmpty { "操作失败，请稍后重试" }
                    )
                )
                // Loading is matched explicitly and ignored.
                Resource.Loading -> {}
            }
        }
    }
}
