/*
 * Inflates the flash sale activity layout and builds its view binding by looking up each required
 * child view by id. Every lookup fails fast: if a view is missing, throwMissingId builds a
 * NullPointerException naming the resource, and the call site throws it. The companion's shared
 * instance can be passed anywhere a function from LayoutInflater to binding is expected. The root
 * is cast to LinearLayout, so the layout's root element must be one.
 */
package mall.flashsale.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import app.binding2.ActivityMallFlashSaleBinding

class MallFlashSaleBindingInflater: (LayoutInflater) -> ActivityMallFlashSaleBinding {

    companion object {

        @JvmField
        val inflater = MallFlashSaleBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater): ActivityMallFlashSaleBinding {
        // Inflated with no parent and attachToRoot false, so the root has no parent layout params
        // and attaching it is left to the caller.
        val root = inflater.inflate(R.layout.activity_mall_flash_sale, null, false)

        // findChildViewById searches the root's descendants for the id and returns null when the
        // layout lacks it.
        val flSaleLeft = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flSaleLeft)
        if (flSaleLeft == null) {
            throw throwMissingId(root, R.id.flSaleLeft)
        }

        val flSaleRight = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flSaleRight)
        if (flSaleRight == null) {
            throw throwMissingId(root, R.id.flSaleRight)
        }

        val flSaleRoot = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.flSaleRoot)
        if (flSaleRoot == null) {
            throw throwMissingId(root, R.id.flSaleRoot)
        }

        val ivFlashSaleSwitch = ViewBindings.findChildViewById<ImageView>(root, R.id.ivFlashSaleSwitch)
        if (ivFlashSaleSwitch == null) {
            throw throwMissingId(root, R.id.ivFlashSaleSwitch)
        }

        val ivSaleLeft = ViewBindings.findChildViewById<ImageView>(root, R.id.ivSaleLeft)
        if (ivSaleLeft == null) {
            throw throwMissingId(root, R.id.ivSaleLeft)
        }

        val ivSaleRight = ViewBindings.findChildViewById<ImageView>(root, R.id.ivSaleRight)
        if (ivSaleRight == null) {
            throw throwMissingId(root, R.id.ivSaleRight)
        }

        val llSalePackage = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llSalePackage)
        if (llSalePackage == null) {
            throw throwMissingId(root, R.id.llSalePackage)
        }

        val rvFlashSalePackage = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvFlashSalePackage)
        if (rvFlashSalePackage == null) {
            throw throwMissingId(root, R.id.rvFlashSalePackage)
        }

        val srlFlashSale = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.srlFlashSale)
        if (srlFlashSale == null) {
            throw throwMissingId(root, R.id.srlFlashSale)
        }

        val tvLeftActivityTime = ViewBindings.findChildViewById<TextView>(root, R.id.tvLeftActivityTime)
        if (tvLeftActivityTime == null) {
            throw throwMissingId(root, R.id.tvLeftActivityTime)
        }

        val tvRightActivityTime = ViewBindings.findChildViewById<TextView>(root, R.id.tvRightActivityTime)
        if (tvRightActivityTime == null) {
            throw throwMissingId(root, R.id.tvRightActivityTime)
        }

        val tvRightPackageTabLabel = ViewBindings.findChildViewById<TextView>(root, R.id.tvRightPackageTabLabel)
        if (tvRightPackageTabLabel == null) {
            throw throwMissingId(root, R.id.tvRightPackageTabLabel)
        }

        // The binding relies on the view with this id being a TextView.
        val vFlashSaleIndicator = ViewBindings.findChildViewById<TextView>(root, R.id.vFlashSaleIndicator)
        if (vFlashSaleIndicator == null) {
            throw throwMissingId(root, R.id.vFlashSaleIndicator)
        }

        // This id is given as a raw number rather than an R.id constant, so it is not tied to a
        // named resource here. A missing view still throws like the others.
        val lastTextView = ViewBindings.findChildViewById<TextView>(root, 2131364588)
        if (lastTextView == null) {
            throw throwMissingId(root, 2131364588)
        }
        // Arguments must follow the binding constructor's parameter order. The root cast throws
        // ClassCastException if the layout root is not a LinearLayout.
        return ActivityMallFlashSaleBinding(root as LinearLayout, flSaleRight, flSaleRoot, ivFlashSaleSwitch, rvFlashSalePackage, srlFlashSale, tvLeftActivityTime, tvRightActivityTime, tvRightPackageTabLabel)
    }
}

/**
 * Returns the exception instead of throwing it, so each call site's throw ends the null branch and
 * the view is non-null after it. getResourceName itself throws Resources.NotFoundException for an
 * unknown id.
 */
private fun throwMissingId(root: View, id: Int): NullPointerException {
    val resourceName = root.resources.getResourceName(id)
    return NullPointerException("Missing required view with ID: $resourceName")
}
