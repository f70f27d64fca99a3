package com.ixrivel.feature.mall.ui.productdetail

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivityMallProductDetailBinding
import app.mall.productui.BaseMallProductDetailActivity
import app.mall.productui.DetailLifecycleCollector
import app.oss.SignedUrlResolver
import app.util3.AuthSession
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.data.CommentListData
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.SpiritProfileData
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

    val viewModel: MallProductDetailViewModel by viewModels()

    private val ui get() = binding as ActivityMallProductDetailBinding

    override fun initView() {}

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
        ui.layoutSkeletonBinding2.b().visibility = if (show) View.VISIBLE else View.GONE
    }

    fun disableBottomActionDuringSkeleton(disable: Boolean) {
        ui.bottomBar.isEnabled = !disable
        ui.bottomBar.alpha = if (disable) 0.5f else 1f
    }

    fun maybeLoadSpiritProfile() {
        if (isSpiritProductUi()) viewModel.loadSpiritProfile(spiritUserId)
    }

    fun bindProductDetail(data: ProductData) {
        ui.textName.text = data.productName
        ui.textSubTitleProduct.text = data.productSubtitle.orEmpty()
        ui.textPrice.text = data.productSku?.minOfOrNull { it.salePrice }?.toString().orEmpty()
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
}
