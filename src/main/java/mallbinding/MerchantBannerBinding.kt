package mallbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.mall.home.MallBannerAdapter
import app.mall.main.R
import com.ixrivel.feature.mall.data.AdvertisementItem
import com.youth.banner.Banner

/** Mall home merchant banner holder. */
class MerchantBannerBinding(private val rootView: View, val bannerMerchant: Banner<AdvertisementItem, MallBannerAdapter>) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = MerchantBannerBinding(v, v.requireChild(R.id.banner_merchant))
    }
}
