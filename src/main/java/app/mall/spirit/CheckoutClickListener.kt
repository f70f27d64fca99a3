/*
 * One listener class handles several clicks on a cart sheet, and caseIndex picks the action. 0
 * hides the keyboard and closes the sheet; 1 and 2 hide it and toggle all items. 3 turns the
 * selected items into a checkout payload and navigates, and any other value opens a price
 * breakdown. Every branch reads its state from the sheet: items, cartType, spiritUserId,
 * selectionMap and pendingQuantity. For checkout, selected products are grouped into store
 * payloads, priced, serialized to JSON and handed to order navigation. A toast is shown when
 * nothing can be checked out.
 */
package app.mall.spirit

import android.view.View
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import com.ixrivel.feature.mall.data.resolveCartPriceDetail
import com.ixrivel.feature.mall.model.MallCartProductCheckKind
import app.util3.MallOrderNavigation
import app.util3.coerceAtLeastZero
import mall.cart.view.PriceDetailDialog
import app.location2.JsonHelper
import app.location2.ToastHelper

/**
 * Any caseIndex outside 0 to 3 reaches the price breakdown branch; 1 and 2 behave the same.
 */
class CheckoutClickListener(
    @JvmField val dialog: SpiritCartSheet,
    @JvmField val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                dialog.hideKeyboard()
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                dialog.hideKeyboard()
                dialog.toggleAllChecked()
            }
            2 -> {
                dialog.hideKeyboard()
                dialog.toggleAllChecked()
            }
            3 -> {
                dialog.hideKeyboard()
                // A product counts only if it is not invalid and is marked SELECTED; the price
                // breakdown branch applies the same test.
                val selected = dialog.items.filter {
                    !it.invalid && it.productCheckKind == MallCartProductCheckKind.SELECTED
                }
                if (selected.isNotEmpty()) {
                    val payloads: List<CheckoutStorePayload> = when (dialog.cartType) {
                        // Cart type 3 puts all selected items into a single store
                        3 -> {
                            val userId = dialog.spiritUserId
                            // A user id of 0 or less yields no store, which falls through to the
                            // toast.
                            if (userId > 0L) {
                                // Store details come from the first selected item with a
                                // selectionMap entry. The string resource is used when there is no
                                // entry or its shop name is blank.
                                val meta = selected.firstNotNullOfOrNull { dialog.selectionMap[it.id] }
                                listOf(
                                    CheckoutStorePayload(
                                        storeId = userId.toString(),
                                        storeName = meta?.shopName?.ifBlank { dialog.getString(2131954289) } ?: dialog.getString(2131954289),
                                        shopImageUrl = meta?.shopImageUrl ?: "",
                                        products = selected.map { product ->
                                            CheckoutProductPayload(
                                                cartId = product.id,
                                                productId = product.productId,
                                                skuId = product.skuId,
                                                imageRes = product.imageRes,
                                                imageUrl = product.imageUrl,
                                                title = product.title,
                                                spec = product.spec,
                                                cornerTag = product.cornerTag,
                                                serviceLabel = product.serviceLabel,
                                                activityPrice = product.activityPrice,
                                                originPrice = product.originPrice,
                                                quantity = product.quantity,
                                                givePointValue = product.givePointValue,
                                                weight = product.weight,
                                            )
                                        },
                                        spiritUserId = userId,
                                    )
                                )
                            } else {
                                emptyList()
                            }
                        }
                        else -> {
                            // Items with no selectionMap entry are grouped under shop 0 and
                            // dropped below. groupBy keeps stores in the order their first item
                            // appears; for example, items of shops 7, 4, 7 give stores 7 then 4.
                            selected.groupBy { dialog.selectionMap[it.id]?.shopId ?: 0L }
                                .mapNotNull { (shopId, products) ->
                                    if (shopId <= 0L) return@mapNotNull null
                                    // The store name and image come from the first product in the
                                    // group that has metadata.
                                    val meta = products.firstNotNullOfOrNull { dialog.selectionMap[it.id] }
                                        ?: return@mapNotNull null
                                    CheckoutStorePayload(
                                        storeId = shopId.toString(),
                                        storeName = meta.shopName,
                                        shopImageUrl = meta.shopImageUrl.orEmpty(),
                                        products = products.map { product ->
                                            CheckoutProductPayload(
                                                cartId = product.id,
                                                productId = product.productId,
                                                skuId = product.skuId,
                                                imageRes = product.imageRes,
                                                imageUrl = product.imageUrl,
                                                title = product.title,
                                                spec = product.spec,
                                                cornerTag = product.cornerTag,
                                                serviceLabel = product.serviceLabel,
                                                activityPrice = product.activityPrice,
                                                originPrice = product.originPrice,
                                                quantity = product.quantity,
                                                givePointValue = product.givePointValue,
                                                weight = product.weight,
                                            )
                                        },
                                    )
                                }
                        }
                    }
                    // If every group was dropped, the code falls through to the toast.
                    if (payloads.isNotEmpty()) {
                        // Uses the raw activityPrice. For example, 9.9 x 3 plus 5.0 x 1 gives
                        // 34.7.
                        val totalPrice = payloads.flatMap { it.products }.sumOf { it.activityPrice * it.quantity }
                        val payload = CheckoutSelectionPayload(
                            stores = payloads,
                            totalAmount = totalPrice,
                            sourceType = 1,
                            cartType = dialog.cartType,
                        )
                        // Navigation happens before the sheet is dismissed, and the return skips
                        // the toast below.
                        MallOrderNavigation.navigateToCheckout(dialog.requireActivity(), JsonHelper.toJson2(payload))
                        dialog.dismissAllowingStateLoss()
                        return
                    }
                }
                // Reached when no item is selected or no store payload could be built.
                ToastHelper.showMessage(
                    dialog.requireContext(),
                    dialog.getString(2131954756),
                )
            }
            else -> {
                // Sums the selected items, using the pending quantity for the item being edited
                val totalYuanInt = dialog.items.foldIndexed(0.0) { index, acc, product ->
                    if (!product.invalid && product.productCheckKind == MallCartProductCheckKind.SELECTED) {
                        // pendingQuantity pairs an item index with an edited quantity; it replaces
                        // the stored quantity only for the item at that index.
                        val effectiveQty = dialog.pendingQuantity?.takeIf { it.first == index }?.second ?: product.quantity
                        // Negative prices count as zero and quantities below 1 count as 1. For
                        // example, price 10.0 with pending (2, 5) at index 2 adds 50.0 whatever
                        // the stored quantity is.
                        acc + product.activityPrice.coerceAtLeastZero() * effectiveQty.coerceAtLeast(1)
                    } else {
                        acc
                    }
                }
                val detail = resolveCartPriceDetail(totalYuanInt)
                // Without an attached activity, the breakdown is not shown.
                dialog.activity?.let { PriceDetailDialog.show(it, detail, true) }
            }
        }
    }
}
