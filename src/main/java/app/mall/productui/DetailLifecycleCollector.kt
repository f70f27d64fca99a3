/*
 * While the detail activity is at least STARTED, runs ProductDetailStartupCoroutine with the
 * repeat scope as receiver; a stop cancels that run and the next start begins a new one.
 */
package app.mall.productui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity

class DetailLifecycleCollector(private val activity: MallProductDetailActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ProductDetailStartupCoroutine(activity, null).invoke(this, null) }
    }
}
