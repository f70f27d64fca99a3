package ads

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.util3.Router

/** The operation-ad carousel header: binds the banner and opens a tapped ad's landing page. */
object OperationAdCarousel {
    fun bind(view: View, ads: List<OperationAd>, owner: LifecycleOwner?, onClick: (OperationAd) -> Unit, forceRebind: Boolean) =
        AdBannersKt.bindBanners(view, ads, owner, onClick, forceRebind)

    fun handleClick(context: Context, ad: OperationAd, title: String?, source: String?, extras: Map<String, Any>?) {
        val landingUrl = ad.landingUrl.trim()
        if (landingUrl.isNotEmpty()) {
            Router.navigateWithParams("/mall/common_web", mapOf("web_url" to landingUrl, "web_js_enabled" to true))
        }
    }
}
