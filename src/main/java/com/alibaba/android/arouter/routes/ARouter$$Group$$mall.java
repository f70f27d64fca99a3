/*
 * Fills an ARouter route table for the "mall" group: loadInto takes a map owned by the caller and
 * adds entries keyed by path, each holding a RouteMeta built for one screen. Plain entries are
 * built inline with RouteMeta.build. Chained entries pass a nested HashUtils.putAndBuildParams
 * call as their parameter-type argument, so the innermost route is built and handed to that helper
 * first and the outermost atlas.put runs last. The method reads nothing back from the map and
 * keeps no state of its own, so its only effects are the puts on the passed map and whatever the
 * helper does with it.
 */
package com.alibaba.android.arouter.routes;

import hashing.HashUtils;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity;
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity;
import com.ixrivel.feature.mall.ui.cart.MallCartActivity;
import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity;
import com.ixrivel.feature.mall.ui.coupon.MallCouponUsageHistoryActivity;
import com.ixrivel.feature.mall.ui.favorite.MallFavoriteListActivity;
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity;
import com.ixrivel.feature.mall.ui.hotproduct.MallHotProductActivity;
import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantOnboardActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardSuccessActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;
import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity;
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;
import com.ixrivel.feature.mall.ui.operation.MallRichTextActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;
import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity;
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverMapActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderListActivity;
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity;
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;
import com.ixrivel.feature.mall.ui.points.EvteLioActivity;
import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity;
import com.ixrivel.feature.mall.ui.pointsgift.EvteLioGiftActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductCommentsActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;
import com.ixrivel.feature.mall.ui.service.MallServiceMessageActivity;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritAlarm110Activity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritFaceFailActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritSecurityGuardActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritViewReviewActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;
import com.ixrivel.feature.mall.ui.subsidy.MallSubsidyActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawResultActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawRulesActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can fill in routes for the "mall" group when it needs them.
 * The class has no fields, so each loadInto call builds every RouteMeta again with
 * RouteMeta.build.
 */
public class ARouter$$Group$$mall implements IRouteGroup {
  // HashUtils.putAndBuildParams registers the inner route in the atlas and returns
  // the parameter types, chosen by the given index, used by the enclosing route.
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Plain entries share one shape: RouteMeta.build(type, target class, path, group, parameter
    // types, priority, extra), here with null parameter types, priority -1 and Integer.MIN_VALUE.
    // The path argument repeats the map key, so a lookup of "/mall/cart" yields a meta whose own
    // path is that same string.
    atlas.put("/mall/cart", RouteMeta.build(RouteType.ACTIVITY, MallCartActivity.class, "/mall/cart", "mall", null, -1, Integer.MIN_VALUE));
    // The path and the target class need not share a name: "/mall/channel/featured" resolves to
    // MallHotProductActivity, so find a destination by its path string, not by guessing a class
    // name.
    atlas.put("/mall/channel/featured", RouteMeta.build(RouteType.ACTIVITY, MallHotProductActivity.class, "/mall/channel/featured", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/channel/points", RouteMeta.build(RouteType.ACTIVITY, EvteLioGiftActivity.class, "/mall/channel/points", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/channel/seckill", RouteMeta.build(RouteType.ACTIVITY, MallFlashSaleActivity.class, "/mall/channel/seckill", "mall", null, -1, Integer.MIN_VALUE));
    // Evaluated inside out. The subsidy meta is built with null parameters and passed with index
    // 10. That call's result becomes the parameter argument of the common_web meta, passed with
    // index 20, and that result in turn is the parameter argument of confirm_order. Java evaluates
    // arguments before the call, so both helper calls finish before confirm_order reaches
    // atlas.put.
    atlas.put("/mall/confirm_order", RouteMeta.build(RouteType.ACTIVITY, MallConfirmOrderActivity.class, "/mall/confirm_order", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/common_web", RouteMeta.build(RouteType.ACTIVITY, MallCommonWebActivity.class, "/mall/common_web", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/channel/subsidy", RouteMeta.build(RouteType.ACTIVITY, MallSubsidyActivity.class, "/mall/channel/subsidy", "mall", null, -1, Integer.MIN_VALUE), 10),
        -1, Integer.MIN_VALUE), 20), -1, Integer.MIN_VALUE));
    // Two-level chain: coupon/list goes through the helper with index 21, and the returned value
    // is the parameter argument of coupon/usage_history, which is stored only after that call
    // returns.
    atlas.put("/mall/coupon/usage_history", RouteMeta.build(RouteType.ACTIVITY, MallCouponUsageHistoryActivity.class, "/mall/coupon/usage_history", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/coupon/list", RouteMeta.build(RouteType.ACTIVITY, MallCouponListActivity.class, "/mall/coupon/list", "mall", null, -1, Integer.MIN_VALUE), 21),
        -1, Integer.MIN_VALUE));
    atlas.put("/mall/favorite/list", RouteMeta.build(RouteType.ACTIVITY, MallFavoriteListActivity.class, "/mall/favorite/list", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/invite/change_inviter", RouteMeta.build(RouteType.ACTIVITY, MallChangeInviterActivity.class, "/mall/invite/change_inviter", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/invite/user", RouteMeta.build(RouteType.ACTIVITY, MallInviteUserActivity.class, "/mall/invite/user", "mall", null, -1, Integer.MIN_VALUE));
    // One of two FRAGMENT routes in this method, the other being spirit_nearby/embed; every other
    // entry is ACTIVITY, so navigating here yields a fragment rather than starting a screen.
    atlas.put("/mall/main", RouteMeta.build(RouteType.FRAGMENT, MallMainFragment.class, "/mall/main", "mall", null, -1, Integer.MIN_VALUE));
    // Four levels deep, evaluated from merchant_onboard outward with indices 22, then 23 for
    // merchant_onboard/sole, then 24 for sole/qualification. Only sole/success is placed directly
    // with atlas.put on this statement, and it receives the result of the index-24 call.
    atlas.put("/mall/merchant_onboard/sole/success", RouteMeta.build(RouteType.ACTIVITY, MallMerchantSoleOnboardSuccessActivity.class, "/mall/merchant_onboard/sole/success", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/merchant_onboard/sole/qualification", RouteMeta.build(RouteType.ACTIVITY, MallMerchantSoleQualificationActivity.class, "/mall/merchant_onboard/sole/qualification", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/merchant_onboard/sole", RouteMeta.build(RouteType.ACTIVITY, MallMerchantSoleOnboardActivity.class, "/mall/merchant_onboard/sole", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/merchant_onboard", RouteMeta.build(RouteType.ACTIVITY, MallMerchantOnboardActivity.class, "/mall/merchant_onboard", "mall", null, -1, Integer.MIN_VALUE), 22),
        -1, Integer.MIN_VALUE), 23), -1, Integer.MIN_VALUE), 24), -1, Integer.MIN_VALUE));
    atlas.put("/mall/merchant_profile", RouteMeta.build(RouteType.ACTIVITY, MallMerchantProfileActivity.class, "/mall/merchant_profile", "mall", null, -1, Integer.MIN_VALUE));
    // nearby (index 25) is evaluated first and its result feeds order/after_sale_apply (index 26),
    // whose result is the parameter argument of after_sale_detail. The nearby path sits outside
    // "/mall/order", so this chain follows the call nesting, not the path layout.
    atlas.put("/mall/order/after_sale_detail", RouteMeta.build(RouteType.ACTIVITY, MallAfterSaleDetailActivity.class, "/mall/order/after_sale_detail", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/order/after_sale_apply", RouteMeta.build(RouteType.ACTIVITY, MallOrderAfterSaleApplyActivity.class, "/mall/order/after_sale_apply", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/nearby", RouteMeta.build(RouteType.ACTIVITY, MallNearbyActivity.class, "/mall/nearby", "mall", null, -1, Integer.MIN_VALUE), 25),
        -1, Integer.MIN_VALUE), 26), -1, Integer.MIN_VALUE));
    // deliver_detail receives the value returned for after_sale_scan_logistics at index 27, the
    // largest index used in this method.
    atlas.put("/mall/order/deliver_detail", RouteMeta.build(RouteType.ACTIVITY, MallOrderDeliverDetailActivity.class, "/mall/order/deliver_detail", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/order/after_sale_scan_logistics", RouteMeta.build(RouteType.ACTIVITY, MallAfterSaleLogisticsScanActivity.class, "/mall/order/after_sale_scan_logistics", "mall", null, -1, Integer.MIN_VALUE), 27),
        -1, Integer.MIN_VALUE));
    // deliver_map is passed with index 0, and order/detail, carrying that result, with index 1.
    // Indices are not assigned in statement order: 0 and 1 appear here, after 10, 20 and 21 have
    // already been used above.
    atlas.put("/mall/order/list", RouteMeta.build(RouteType.ACTIVITY, MallOrderListActivity.class, "/mall/order/list", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/order/detail", RouteMeta.build(RouteType.ACTIVITY, MallOrderDetailActivity.class, "/mall/order/detail", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/order/deliver_map", RouteMeta.build(RouteType.ACTIVITY, MallOrderDeliverMapActivity.class, "/mall/order/deliver_map", "mall", null, -1, Integer.MIN_VALUE), 0),
        -1, Integer.MIN_VALUE), 1), -1, Integer.MIN_VALUE));
    atlas.put("/mall/partner_recruit", RouteMeta.build(RouteType.ACTIVITY, MallPartnerRecruitActivity.class, "/mall/partner_recruit", "mall", null, -1, Integer.MIN_VALUE));
    // The deepest chain in the method: seven helper calls nest under search_result and run
    // innermost first with indices 2 through 8, for points, points/detail, product/write_review,
    // product_comments, product_detail, rich_text and search_middle in turn. Each returned value
    // is the parameter argument of the next outer meta, so moving a route into or out of this
    // chain changes what its enclosing route receives.
    atlas.put("/mall/search_result", RouteMeta.build(RouteType.ACTIVITY, MallSearchResultActivity.class, "/mall/search_result", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/search_middle", RouteMeta.build(RouteType.ACTIVITY, MallSearchMiddleActivity.class, "/mall/search_middle", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/rich_text", RouteMeta.build(RouteType.ACTIVITY, MallRichTextActivity.class, "/mall/rich_text", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/product_detail", RouteMeta.build(RouteType.ACTIVITY, MallProductDetailActivity.class, "/mall/product_detail", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/product_comments", RouteMeta.build(RouteType.ACTIVITY, MallProductCommentsActivity.class, "/mall/product_comments", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/product/write_review", RouteMeta.build(RouteType.ACTIVITY, MallProductWriteReviewActivity.class, "/mall/product/write_review", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/points/detail", RouteMeta.build(RouteType.ACTIVITY, EvteLioDetailActivity.class, "/mall/points/detail", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/points", RouteMeta.build(RouteType.ACTIVITY, EvteLioActivity.class, "/mall/points", "mall", null, -1, Integer.MIN_VALUE), 2),
        -1, Integer.MIN_VALUE), 3), -1, Integer.MIN_VALUE), 4), -1, Integer.MIN_VALUE), 5), -1, Integer.MIN_VALUE), 6),
        -1, Integer.MIN_VALUE), 7), -1, Integer.MIN_VALUE), 8), -1, Integer.MIN_VALUE));
    // Five helper calls, innermost first: service/message 9, shipping_address 11,
    // shipping_address/add 12, shop_home 13, spirit/alarm_110 14. Index 10 is skipped because the
    // subsidy chain above uses it, and across the whole method each index from 0 to 27 is used
    // exactly once.
    atlas.put("/mall/spirit/confirm_order", RouteMeta.build(RouteType.ACTIVITY, MallSpiritConfirmOrderActivity.class, "/mall/spirit/confirm_order", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/spirit/alarm_110", RouteMeta.build(RouteType.ACTIVITY, MallSpiritAlarm110Activity.class, "/mall/spirit/alarm_110", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/shop_home", RouteMeta.build(RouteType.ACTIVITY, MallShopHomeActivity.class, "/mall/shop_home", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/shipping_address/add", RouteMeta.build(RouteType.ACTIVITY, MallAddShippingAddressActivity.class, "/mall/shipping_address/add", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/shipping_address", RouteMeta.build(RouteType.ACTIVITY, MallShippingAddressActivity.class, "/mall/shipping_address", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/service/message", RouteMeta.build(RouteType.ACTIVITY, MallServiceMessageActivity.class, "/mall/service/message", "mall", null, -1, Integer.MIN_VALUE), 9),
        -1, Integer.MIN_VALUE), 11), -1, Integer.MIN_VALUE), 12), -1, Integer.MIN_VALUE), 13), -1, Integer.MIN_VALUE), 14),
        -1, Integer.MIN_VALUE));
    atlas.put("/mall/spirit/guard_live", RouteMeta.build(RouteType.ACTIVITY, MallSpiritGuardLiveActivity.class, "/mall/spirit/guard_live", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/spirit/income_detail", RouteMeta.build(RouteType.ACTIVITY, MallSpiritIncomeDetailActivity.class, "/mall/spirit/income_detail", "mall", null, -1, Integer.MIN_VALUE));
    // spirit/inventory (index 15) runs first and spirit/order_detail (index 16) takes its result.
    // spirit/order_list then receives the index-16 result as its parameter argument.
    atlas.put("/mall/spirit/order_list", RouteMeta.build(RouteType.ACTIVITY, MallSpiritOrderListActivity.class, "/mall/spirit/order_list", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/spirit/order_detail", RouteMeta.build(RouteType.ACTIVITY, MallSpiritOrderDetailActivity.class, "/mall/spirit/order_detail", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/spirit/inventory", RouteMeta.build(RouteType.ACTIVITY, MallSpiritInventoryActivity.class, "/mall/spirit/inventory", "mall", null, -1, Integer.MIN_VALUE), 15),
        -1, Integer.MIN_VALUE), 16), -1, Integer.MIN_VALUE));
    atlas.put("/mall/spirit/product_purchase", RouteMeta.build(RouteType.ACTIVITY, MallSpiritProductPurchaseActivity.class, "/mall/spirit/product_purchase", "mall", null, -1, Integer.MIN_VALUE));
    // Single-level chain at index 17: security_guard is handed to the helper, and view_review is
    // stored with the returned value as its parameter argument.
    atlas.put("/mall/spirit/view_review", RouteMeta.build(RouteType.ACTIVITY, MallSpiritViewReviewActivity.class, "/mall/spirit/view_review", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/spirit/security_guard", RouteMeta.build(RouteType.ACTIVITY, MallSpiritSecurityGuardActivity.class, "/mall/spirit/security_guard", "mall", null, -1, Integer.MIN_VALUE), 17),
        -1, Integer.MIN_VALUE));
    // spirit_nearby and spirit_nearby/embed are separate keys, one mapping to an activity and one
    // to a fragment, so each must be requested by its full path; a prefix match is not enough.
    atlas.put("/mall/spirit_nearby", RouteMeta.build(RouteType.ACTIVITY, MallSpiritNearbyActivity.class, "/mall/spirit_nearby", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/spirit_nearby/embed", RouteMeta.build(RouteType.FRAGMENT, MallSpiritNearbyFragment.class, "/mall/spirit_nearby/embed", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/spirit_onboard", RouteMeta.build(RouteType.ACTIVITY, MallSpiritOnboardActivity.class, "/mall/spirit_onboard", "mall", null, -1, Integer.MIN_VALUE));
    // Index 18 belongs to spirit_onboard/apply, whose helper result becomes the parameter argument
    // of face_fail. spirit_onboard itself, registered on the line above, stays outside this chain
    // with null parameters.
    atlas.put("/mall/spirit_onboard/face_fail", RouteMeta.build(RouteType.ACTIVITY, MallSpiritFaceFailActivity.class, "/mall/spirit_onboard/face_fail", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/spirit_onboard/apply", RouteMeta.build(RouteType.ACTIVITY, MallSpiritOnboardApplyActivity.class, "/mall/spirit_onboard/apply", "mall", null, -1, Integer.MIN_VALUE), 18),
        -1, Integer.MIN_VALUE));
    atlas.put("/mall/spirit_workbench", RouteMeta.build(RouteType.ACTIVITY, MallSpiritWorkbenchActivity.class, "/mall/spirit_workbench", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/wallet/add_alipay", RouteMeta.build(RouteType.ACTIVITY, MallWalletAddAlipayActivity.class, "/mall/wallet/add_alipay", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/wallet/add_bank", RouteMeta.build(RouteType.ACTIVITY, MallWalletAddBankCardActivity.class, "/mall/wallet/add_bank", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/wallet/detail", RouteMeta.build(RouteType.ACTIVITY, MallWalletDetailActivity.class, "/mall/wallet/detail", "mall", null, -1, Integer.MIN_VALUE));
    // The recharge path maps to MallWalletActivity rather than a class named after recharging, so
    // searching for the class name alone would miss this entry.
    atlas.put("/mall/wallet/recharge", RouteMeta.build(RouteType.ACTIVITY, MallWalletActivity.class, "/mall/wallet/recharge", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/wallet/scan_bank_card", RouteMeta.build(RouteType.ACTIVITY, MallWalletBankCardScanActivity.class, "/mall/wallet/scan_bank_card", "mall", null, -1, Integer.MIN_VALUE));
    // wallet/withdraw is passed with index 19, and withdraw_result is stored with the value
    // returned. withdraw_rules on the next line is a separate plain entry with null parameters.
    atlas.put("/mall/wallet/withdraw_result", RouteMeta.build(RouteType.ACTIVITY, MallWalletWithdrawResultActivity.class, "/mall/wallet/withdraw_result", "mall",
        HashUtils.putAndBuildParams(atlas, "/mall/wallet/withdraw", RouteMeta.build(RouteType.ACTIVITY, MallWalletWithdrawActivity.class, "/mall/wallet/withdraw", "mall", null, -1, Integer.MIN_VALUE), 19),
        -1, Integer.MIN_VALUE));
    // Last entry. Because atlas is a Map, a later atlas.put with a path already used above would
    // replace the earlier entry, so each path must stay unique across this method.
    atlas.put("/mall/wallet/withdraw_rules", RouteMeta.build(RouteType.ACTIVITY, MallWalletWithdrawRulesActivity.class, "/mall/wallet/withdraw_rules", "mall", null, -1, Integer.MIN_VALUE));
  }
}
