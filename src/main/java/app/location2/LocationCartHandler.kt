/*
 * One function object turns a confirmed spec payload into an add-to-cart call on whichever of two
 * screen types it was built with. The other finishes a fresh fix: it adds the city name, caches
 * the result, logs it against the start time, saves the city name and then delivers it. Neither
 * keeps any state beyond its constructor values.
 */
package app.location2

import android.content.Context
import app.mall.favorite2.MallFavoriteProductFragment
import app.mall.productui.CartAction
import app.mall.productui.MallSpecConfirmPayload
import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity

/** Adds the confirmed spec of [product] to the cart when the payload asks for it. */
internal class LocationCartHandler(
    private val userId: Long,
    private val target: Any,
    private val product: ProductData
) : (MallSpecConfirmPayload) -> Unit {
    override fun invoke(payload: MallSpecConfirmPayload) {
        // Because target is typed Any, an instance of neither class makes this call a silent
        // no-op; both branches issue the same call against their own view model.
        when (target) {
            is MallSpiritProductPurchaseActivity -> {
                // Any other action type is ignored. Quantity is floored at 1, so 0 or -2 becomes
                // 1.
                if (payload.actionType == CartAction.ADD_CART) {
                    target.viewModel.addToCart(
                        userId,
                        product.shopId,
                        product.productId,
                        payload.selectedSku.skuId,
                        payload.quantity.coerceAtLeast(1)
                    )
                }
            }
            is MallFavoriteProductFragment -> {
                if (payload.actionType == CartAction.ADD_CART) {
                    target.viewModel.addToCart(
                        userId,
                        product.shopId,
                        product.productId,
                        payload.selectedSku.skuId,
                        payload.quantity.coerceAtLeast(1)
                    )
                }
            }
        }
    }
}

/** Caches a fresh AMap fix and hands it (or null on failure) to [callback]. */
internal class LocationFixCallback(
    private val startTime: Long,
    private val appContext: Context,
    private val callback: (LocationResult?) -> Unit
) : (LocationResult?) -> Unit {
    override fun invoke(result: LocationResult?) {
        val location = if (result != null) {
            // The normalized copy, not the raw result, is what gets cached, logged, saved and
            // delivered.
            val normalized = LocationHelper.withCityName(result, appContext)
            LocationHelper.updateCache(normalized)
            LocationHelper.logLocation("amap", startTime, normalized)
            LocationHelper.saveCityName(normalized, appContext)
            normalized
        } else {
            // A failed fix skips caching, so the existing cache is left untouched.
            null
        }
        // The value is handed to deliverOnMain on both paths, whether it is the normalized
        // location or null.
        LocationHelper.deliverOnMain(callback, location)
    }
}
