package com.ixrivel.feature.mall.ui.productdetail

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivityMallProductDetailBinding
import app.mall.productui.BaseMallProductDetailActivity
import app.mall.productui.DetailLifecycleCollector
import app.mall.MallSupport
import app.mall.productui.CartAction
import app.mall.productui.MallSpecConfirmPayload
import app.mall.productui.ProductDetailClickListener
import app.location2.JsonHelper
import app.format2.NumberFormatter
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import app.oss.SignedUrlResolver
import app.util3.AuthSession
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.data.CommentListData
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.SpiritProfileData
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallProductDetailViewModel
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.launch

/** Product detail: the product's info, its shop, comments and the cart badge, fed by MallProductDetailViewModel's events. */
@Route(path = "/mall/product_detail")
class MallProductDetailActivity : BaseMallProductDetailActivity() {

    @Autowired(name = "product_id", required = false) @JvmField var productId: Long = 0L
    @Autowired(name = "shop_id", required = false) @JvmField var shopId: Long = 0L
    @Autowired(name = "channel", required = false) @JvmField var productEntryChannel: String? = null
    @Autowired(name = "sessionId", required = false) @JvmField var seckillSessionId: String? = null
    @Autowired(name = "cart_type", required = false) @JvmField var cartType: Int = 0
    @Autowired(name = "spirit_user_id", required = false) @JvmField var spiritUserId: Long = 0L

    lateinit var imService: IImRealtimeService
    lateinit var ossMediaResolver: SignedUrlResolver
    @JvmField var currentShopData: ShopData? = null
    @JvmField var galleryFavoriteSelected: Boolean = false
    @JvmField var currentProduct: ProductData? = null

    val viewModel: MallProductDetailViewModel by viewModels()

    private val ui get() = binding as ActivityMallProductDetailBinding

    override fun initView() {
        ui.back.setOnClickListener(ProductDetailClickListener(10, this))
        ui.ctaAddCart.setOnClickListener(ProductDetailClickListener(15, this))
        ui.ctaBuy.setOnClickListener(ProductDetailClickListener(17, this))
        ui.leftButtonWrapperMainDetail.setOnClickListener(ProductDetailClickListener(14, this))
        ui.ctaBuyLabel2.setOnClickListener(ProductDetailClickListener(1, this))
        ui.ctaPreorderCountLabel.setOnClickListener(ProductDetailClickListener(18, this))
        ui.textLabel.setOnClickListener { openComments() }
        ui.friendProfileBinding2.rightGroup.setOnClickListener(ProductDetailClickListener(16, this))
        findViewById<View>(R.id.pdp_cart)!!.setOnClickListener(ProductDetailClickListener(7, this))
        findViewById<View>(R.id.pdp_customer_service)!!.setOnClickListener(app.mainguide.NavClickListener(21))
        findViewById<View>(R.id.pdp_nav_product)!!.setOnClickListener(ProductDetailClickListener(12, this))
        findViewById<View>(R.id.pdp_nav_comments)!!.setOnClickListener(ProductDetailClickListener(13, this))
    }

    override fun initData() {
        viewModel.bindSpiritUserId(spiritUserId)
        viewModel.bindCartType(cartType)
        showProductDetailSkeleton(true)
        disableBottomActionDuringSkeleton(true)
        viewModel.loadProductBaseInfo(productId, shopId, productEntryChannel, seckillSessionId)
        if (shopId > 0L) {
            viewModel.loadProductComments(productId, shopId)
            viewModel.loadShopInfo(shopId)
        }
        refreshCartSkuBadge()
    }

    override fun initObserver() {
        lifecycleScope.launch { DetailLifecycleCollector(this@MallProductDetailActivity).collect() }
    }

    fun isSpiritProductUi(): Boolean = spiritUserId > 0L

    fun showProductDetailSkeleton(show: Boolean) {
        ui.layoutSkeletonBinding2.getRoot().visibility = if (show) View.VISIBLE else View.GONE
    }

    fun disableBottomActionDuringSkeleton(disable: Boolean) {
        ui.bottomBar.isEnabled = !disable
        ui.bottomBar.alpha = if (disable) 0.5f else 1f
    }

    fun maybeLoadSpiritProfile() {
        if (isSpiritProductUi()) viewModel.loadSpiritProfile(spiritUserId)
    }

    fun bindProductDetail(data: ProductData) {
        currentProduct = data
        ui.textName.text = data.productName
        ui.textSubTitleProduct.text = data.productSubtitle.orEmpty()
        ui.textPrice.text = data.productSku?.minOfOrNull { it.salePrice }?.let(NumberFormatter::formatPlainOrZero).orEmpty()
        galleryFavoriteSelected = data.isFavorite
        updateGalleryFavoriteIcon()
    }

    fun bindComments(data: CommentListData) {
        ui.textLabel.text = data.total.toString()
    }

    fun bindShopInfo(data: ShopData) {
        currentShopData = data
        ui.textTitleAdapterThird.text = data.shopName.orEmpty()
        ui.textTitleAdapterFirst.text = data.shopAddress.orEmpty()
    }

    fun bindSpiritProfileFromApi(data: SpiritProfileData) {
        ui.tvGreetingPlayer.text = data.nickname.orEmpty()
    }

    fun refreshCartSkuBadge() {
        if (AuthSession.isLoggedIn()) viewModel.loadCartSkuCount(AuthSession.getUserIdString())
    }

    fun bindCartSkuBadge(count: Int) {
        ui.textQuantityWarning.visibility = if (count > 0) View.VISIBLE else View.GONE
        ui.textQuantityWarning.text = count.toString()
    }

    fun updateGalleryFavoriteIcon() {
        ui.leftButtonWrapperMainDetail.isSelected = galleryFavoriteSelected
    }

    fun applyShopFollowState(followed: Boolean) {
        ui.ctaBuyLabel2.isSelected = followed
    }

    /** Opens the spec sheet for the loaded product; its confirm adds to the cart or goes to checkout. */
    fun showSpecSheet(action: CartAction, buyNow: Boolean) {
        val product = currentProduct ?: return
        MallSupport.newActionRequest(product, action, 0L, 1, buyNow, null) { payload: MallSpecConfirmPayload -> onSpecConfirmed(payload) }
            .show(supportFragmentManager, "MallProductDetailSpec")
    }

    fun onSpecConfirmed(payload: MallSpecConfirmPayload) {
        val product = currentProduct ?: return
        val sku = payload.selectedSku
        if (payload.actionType == CartAction.ADD_CART) {
            viewModel.addCartItem(AuthSession.getUserId(), product.shopId, product.productId, sku.skuId, payload.quantity)
            return
        }
        val item = CheckoutProductPayload(productId = product.productId, skuId = sku.skuId, imageRes = 0, imageUrl = sku.imageUrl,
            title = product.productName, spec = sku.skuName, activityPrice = sku.salePrice, originPrice = sku.originPrice,
            quantity = payload.quantity, rewardPoints = sku.rewardPoints, weight = sku.weight)
        val store = CheckoutStorePayload(product.shopId.toString(), currentShopData?.shopName.orEmpty(), products = listOf(item),
            spiritUserId = spiritUserId.takeIf { it > 0L })
        val checkout = CheckoutSelectionPayload(listOf(store), sku.salePrice * payload.quantity, 0.0,
            CheckoutSelectionPayload.SOURCE_PRODUCT_DETAIL, cartType, productEntryChannel, seckillSessionId)
        val route = if (isSpiritProductUi()) "/mall/spirit/confirm_order" else "/mall/confirm_order"
        ARouter.getInstance().build(route).withString("checkout_payload", JsonHelper.toJson2(checkout)).navigation(this, 19713)
    }

    /** The comments section opens the product's comments, with the ids and cart type the comments screen takes. */
    fun openComments() {
        ARouter.getInstance().build("/mall/product_comments").withLong("product_id", productId).withLong("shop_id", shopId)
            .withInt("cart_type", cartType).navigation(this)
    }

    fun openShopHome() {
        val shop = currentProduct?.shopId ?: shopId
        if (shop > 0L) ARouter.getInstance().build("/mall/shop_home").withLong("shop_id", shop).navigation(this)
    }

    companion object {
        @JvmStatic fun onCustomerServiceClick(view: View) = app.util3.Router.navigateTo("/user/customer_service")
        @JvmStatic fun `btnSpecConfirmSingle$lambda$42`(activity: MallProductDetailActivity, view: View) = activity.showSpecSheet(CartAction.ADD_CART, false)
        @JvmStatic fun `renderSingleSpecSelector$lambda$34`(activity: MallProductDetailActivity, view: View) = activity.showSpecSheet(CartAction.ADD_CART, true)
        @JvmStatic fun `onSpecBuyNowClick$lambda$38`(activity: MallProductDetailActivity, view: View) = activity.showSpecSheet(CartAction.BUY_NOW, false)
        @JvmStatic fun `onSeckillBuyClick$lambda$17`(activity: MallProductDetailActivity, view: View) = activity.showSpecSheet(CartAction.BUY_NOW, false)
        @JvmStatic fun `bindBottomButtons$lambda$30`(activity: MallProductDetailActivity, view: View) = activity.showSpecSheet(CartAction.ADD_CART, false)
        @JvmStatic fun `bindBottomButtons$lambda$31`(activity: MallProductDetailActivity, view: View) = activity.showSpecSheet(CartAction.BUY_NOW, false)
        @JvmStatic fun `bindBottomButtons$lambda$33`(activity: MallProductDetailActivity, view: View) = onCartButtonClick(activity, view)
        @JvmStatic fun onCartButtonClick(activity: MallProductDetailActivity, view: View) {
            ARouter.getInstance().build("/mall/cart").navigation(activity)
        }
        @JvmStatic fun onBackClick(activity: MallProductDetailActivity, view: View) = activity.finish()
        @JvmStatic fun `onFavoriteIconClick$lambda$61`(activity: MallProductDetailActivity, view: View) =
            activity.viewModel.toggleProductFavorite(activity.productId, AuthSession.getUserIdString(), activity.galleryFavoriteSelected)
        @JvmStatic fun `bindStickyNav$lambda$4$lambda$0`(activity: MallProductDetailActivity, view: View) = activity.ui.nestedScroll.smoothScrollTo(0, 0)
        @JvmStatic fun `bindStickyNav$lambda$6`(activity: MallProductDetailActivity, view: View) =
            activity.ui.nestedScroll.smoothScrollTo(0, (activity.ui.textLabel.parent as View).top)
        @JvmStatic fun onShareButtonClick(activity: MallProductDetailActivity, view: View) {
            val name = activity.currentProduct?.productName ?: return
            activity.startActivity(android.content.Intent.createChooser(
                android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, name), null))
        }
        @JvmStatic fun `wireShopBasicActions$lambda$16`(activity: MallProductDetailActivity, view: View) = activity.openShopHome()
        @JvmStatic fun `wireShopBasicActions$lambda$17$lambda$13`(activity: MallProductDetailActivity, view: View) =
            activity.viewModel.toggleShopFollow(activity.currentProduct?.shopId ?: activity.shopId, AuthSession.getUserIdString(), activity.ui.ctaBuyLabel2.isSelected)
        @JvmStatic fun `wireShopBasicActions$lambda$18`(activity: MallProductDetailActivity, view: View) = activity.openShopHome()
        @JvmStatic fun `wireShopBasicActions$lambda$19`(activity: MallProductDetailActivity, view: View) = activity.openShopHome()
        @JvmStatic fun `wireShopBasicActions$lambda$20`(activity: MallProductDetailActivity, view: View) = activity.openShopHome()
        @JvmStatic fun `wireShopBasicActions$lambda$21`(activity: MallProductDetailActivity, view: View) = activity.openShopHome()
        @JvmStatic fun `wireShopBasicActions$lambda$23`(activity: MallProductDetailActivity, view: View) = activity.openShopHome()
        @JvmStatic fun `wireShopBasicActions$lambda$55`(activity: MallProductDetailActivity, view: View) = activity.openShopHome()
    }
}
