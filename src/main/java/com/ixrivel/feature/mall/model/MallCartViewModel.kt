package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.CartData
import com.ixrivel.feature.mall.data.CartItem
import com.ixrivel.feature.mall.data.ShopGroup
import com.ixrivel.feature.mall.data.withGsonSafeStrings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.oss.SignedUrlResolver
import app.mall.repository.MallRepository
import mall.cart.view.PriceStockPatterns

/**
 * 购物车列表与加减勾选。
 */
class MallCartViewModel(
    private val mallHomeRepository: MallRepository,
    private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {

    /**
     * Null when unset or bound with a non-positive id. Passed as-is to every repository call.
     */
    private var spiritUserId: Long? = null

    /**
     * Holds up to 8 undelivered events and drops the oldest when full, so emit never suspends.
     * With no replay, events emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<MallCartUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallCartUiEvent> = _events.asSharedFlow()

    /** 购物车类型，由页面通过 [bindCartType] 设置；默认 1 */
    private var cartType: Int = 1

    /** 收集店铺与商品图片地址，批量解析后回填到购物车数据中 */
    private suspend fun resolveCartMedia(data: CartData): CartData {
        val normalized = data.withGsonSafeStrings()
        // Shop and item image keys are collected in one list, so signing happens in a single batch
        // call. Blank or whitespace-only keys are left out.
        val ossKeys = normalized.shopGroups.flatMap { shop ->
            listOfNotNull(
                shop.shopImageUrl?.trim()?.takeIf { it.isNotEmpty() },
                *shop.items.mapNotNull { it.primaryImageUrl?.trim()?.takeIf { u -> u.isNotEmpty() } }.toTypedArray()
            )
        }
        // Nothing to sign: the normalized data is returned without calling the resolver.
        if (ossKeys.isEmpty()) return normalized
        ossMediaResolver.ensureSignedUrls(ossKeys)
        return normalized.copy(
            shopGroups = normalized.shopGroups.map { shop ->
                shop.copy(
                    shopImageUrl = ossMediaResolver.resolveNullableUrl(shop.shopImageUrl),
                    items = shop.items.map { item ->
                        item.copy(
                            primaryImageUrl = ossMediaResolver.resolveSingleUrl(item.primaryImageUrl)
                        )
                    },
                )
            },
        )
    }

    fun bindCartType(type: Int) {
        cartType = type
    }

    fun bindSpiritUserId(id: Long) {
        spiritUserId = id.takeIf { it > 0L }
    }

    /** 删除指定 cart 行 */
    fun deleteCartLine(userId: Long, cartId: Long) {
        // Invalid ids are dropped silently, with no request and no event.
        if (userId <= 0L || cartId <= 0L) return
        launch(false, false) {
            when (val result = mallHomeRepository.deleteCartItems(userId, listOf(cartId), cartType, spiritUserId)) {
                is Resource.Success -> {
                    _events.emit(MallCartUiEvent.DeleteCartSucceeded(cartId))
                }

                is Resource.Error -> {
                    // A blank or missing server message falls back to the default text. The same
                    // rule applies to every error branch.
                    val m = result.msg?.trim().orEmpty().ifEmpty { "删除失败" }
                    _events.emit(MallCartUiEvent.DeleteCartFailed(m))
                }

                else -> Unit
            }
        }
    }

    fun loadCartList(userId: String) {
        // userId is a String here, unlike the Long used by the other calls. A blank id shows a
        // toast and sends no request.
        if (userId.isBlank()) {
            showToast("用户未登录")
            return
        }
        launch(false, false) {
            when (val result = mallHomeRepository.fetchCartList(userId, cartType, spiritUserId)) {
                is Resource.Success -> {
                    // Image URLs are resolved before CartLoaded, so the page never receives raw
                    // keys.
                    val data = resolveCartMedia(result.data)
                    _events.emit(MallCartUiEvent.CartLoaded(data))
                }

                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "购物车加载失败" }
                    _events.emit(MallCartUiEvent.CartFailed(m))
                }

                else -> Unit
            }
        }
    }

    /**
     * Returns a quantity strictly below requestedQty, or null when the error should be reported as
     * is. A request of 1 has nothing smaller to fall back to. Example: requestedQty 5 and a
     * pattern capturing 3 gives 3. A capture of 7 is ignored, and the stock-keyword fallback is
     * tried instead.
     */
    private fun suggestQuantity(
        msg: String,
        requestedQty: Int,
        localStockQty: Int,
    ): Int? {
        if (requestedQty <= 1) return null
        val trimmed = msg.trim()
        if (trimmed.isEmpty()) return null
        // 从错误提示中提取可购数量
        val num = PriceStockPatterns.PATTERNS.firstNotNullOfOrNull { re ->
            re.find(trimmed)?.groupValues?.getOrNull(1)?.toIntOrNull()?.takeIf { it >= 1 }
        }
        if (num != null && num in 1 until requestedQty) return num
        // 兜底：提示含库存类关键词时，尝试使用端上 localStockQty 作为上限
        val looksLikeStockIssue =
            trimmed.contains("库存") ||
                trimmed.lowercase().contains("stock") ||
                trimmed.lowercase().contains("inventory") ||
                trimmed.lowercase().contains("insufficient")
        if (!looksLikeStockIssue) return null
        // With the default localStockQty of 0, the fallback never applies.
        if (localStockQty < 1) return null
        if (localStockQty >= requestedQty) return null
        return localStockQty
    }

    /**
     * 修改购物项数量；[quantityToRestoreOnFailure] 为乐观更新前的数量，接口失败时用于回滚。
     */
    fun updateCartQuantity(
        userId: Long,
        cartId: Long,
        quantity: Int,
        quantityToRestoreOnFailure: Int,
        localStockQty: Int = 0,
    ) {
        // A quantity below 1 is ignored here. Removing a line goes through deleteCartLine.
        if (userId <= 0L || cartId <= 0L || quantity < 1) return
        launch(false, false) {
            when (val result = mallHomeRepository.updateCartQuantity(userId, cartId, quantity, cartType, spiritUserId)) {
                is Resource.Success -> Unit
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty()
                    val suggested = suggestQuantity(msg = m, requestedQty = quantity, localStockQty = localStockQty)
                    if (suggested != null && suggested != quantity) {
                        // Only one retry is made, with the suggested quantity. A second failure is
                        // not corrected again.
                        when (val retry = mallHomeRepository.updateCartQuantity(userId, cartId, suggested, cartType, spiritUserId)) {
                            is Resource.Success -> {
                                // 已按建议数量更新成功：通知 UI 使用纠正后的数量
                                _events.emit(
                                    MallCartUiEvent.UpdateQuantityAdjusted(
                                        cartId = cartId,
                                        quantity = suggested,
                                        stockQty = suggested,
                                    )
                                )
                            }

                            is Resource.Error -> {
                                // Prefers the retry's message, then the first error's message,
                                // then the default text.
                                val errMsg = retry.msg?.trim().orEmpty().ifEmpty { m.ifEmpty { "更新数量失败" } }
                                _events.emit(
                                    MallCartUiEvent.UpdateQuantityFailed(
                                        message = errMsg,
                                        cartId = cartId,
                                        quantityToRestore = quantityToRestoreOnFailure,
                                    ),
                                )
                            }

                            else -> Unit
                        }
                        // Skips the generic failure below, so exactly one event is emitted per
                        // failed update.
                        return@launch
                    }

                    val errMsg = m.ifEmpty { "更新数量失败" }
                    _events.emit(
                        MallCartUiEvent.UpdateQuantityFailed(
                            message = errMsg,
                            cartId = cartId,
                            quantityToRestore = quantityToRestoreOnFailure,
                        ),
                    )
                }

                else -> Unit
            }
        }
    }

    fun updateCheckedAll(userId: Long, checked: Boolean) {
        launch(false, false) {
            when (val result = mallHomeRepository.updateCartChecked(
                userId = userId,
                isChecked = checked,
                shopId = null,
                cartIds = null,
                cartType = cartType,
                spiritUserId = spiritUserId,
            )) {
                is Resource.Success -> Unit
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "更新勾选状态失败" }
                    _events.emit(MallCartUiEvent.UpdateCheckedFailed(m))
                }

                else -> Unit
            }
        }
    }

    fun updateCheckedByProducts(userId: Long, cartIds: List<Long>, checked: Boolean) {
        // An empty selection sends no request and emits nothing.
        if (cartIds.isEmpty()) return
        launch(false, false) {
            when (val result = mallHomeRepository.updateCartChecked(
                userId = userId,
                isChecked = checked,
                shopId = null,
                cartIds = cartIds,
                cartType = cartType,
                spiritUserId = spiritUserId,
            )) {
                is Resource.Success -> Unit
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "更新勾选状态失败" }
                    _events.emit(MallCartUiEvent.UpdateCheckedFailed(m))
                }

                else -> Unit
            }
        }
    }

    fun updateCheckedByShop(userId: Long, shopId: Long, checked: Boolean) {
        launch(false, false) {
            when (val result = mallHomeRepository.updateCartChecked(
                userId = userId,
                isChecked = checked,
                shopId = shopId,
                cartIds = null,
                cartType = cartType,
                spiritUserId = spiritUserId,
            )) {
                is Resource.Success -> Unit
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "更新勾选状态失败" }
                    _events.emit(MallCartUiEvent.UpdateCheckedFailed(m))
                }

                else -> Unit
            }
        }
    }
}
