package app.mall.spirit

import android.content.Context
import android.content.Intent
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity

/** Opens a product's detail screen (/mall/product_detail) from a row of the spirit cart sheet. */
object MallDetailActivity {
    fun createIntent(context: Context, productId: Long): Intent =
        Intent(context, MallProductDetailActivity::class.java).putExtra("product_id", productId)
}
