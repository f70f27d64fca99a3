/*
 * Inflates the geo-fence screen, checks that each required child exists, and builds its generated
 * binding. inflate delegates to bindChildren, which puts the found views into BindResult, and
 * inflate then passes them to the binding constructor in its declared order. The top indicator is
 * verified but not kept. A missing id throws NullPointerException with the resource name, and a
 * mismatched view class throws ClassCastException.
 */
package app.privatespace.auth

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityImPrivateSpaceGeoFenceBinding
import views.ChildViewFinder

object GeoFenceBindingInflater {

    fun inflate(inflater: LayoutInflater): ActivityImPrivateSpaceGeoFenceBinding {
        // With no parent and no attach, the returned root is not yet in any view hierarchy.
        val rootView = inflater.inflate(R.layout.activity_im_private_space_geo_fence, null, false)
        val result = bindChildren(rootView)
        return ActivityImPrivateSpaceGeoFenceBinding(
            result.root,
            result.tvTitle,
            result.tvSubtitle,
            result.btnBack,
            result.llAlipayWarningBox,
            result.llWechatWarningBox,
            result.scrollContent,
            result.llGeoContent,
            result.tvWarningText,
        )
    }

    /**
     * The field order matches the binding constructor's argument order.
     */
    private data class BindResult(
        val root: FrameLayout,
        val tvTitle: TextView,
        val tvSubtitle: TextView,
        val btnBack: ImageView,
        val llAlipayWarningBox: LinearLayout,
        val llWechatWarningBox: LinearLayout,
        val scrollContent: NestedScrollView,
        val llGeoContent: LinearLayout,
        val tvWarningText: TextView,
    )

    private fun bindChildren(rootView: View): BindResult {
        /**
         * Casting to a nullable type sends absent views to missingId, while views of the wrong
         * class still fail the cast.
         */
        val tvTitle = ChildViewFinder.find(R.id.tv_geo_title, rootView) as TextView?
            ?: missingId(rootView, R.id.tv_geo_title)
        val tvSubtitle = ChildViewFinder.find(R.id.tv_geo_subtitle, rootView) as TextView?
            ?: missingId(rootView, R.id.tv_geo_subtitle)
        val btnBack = ChildViewFinder.find(R.id.btn_back, rootView) as ImageView?
            ?: missingId(rootView, R.id.btn_back)
        val llAlipayWarningBox = ChildViewFinder.find(R.id.ll_alipay_warning_box, rootView) as LinearLayout?
            ?: missingId(rootView, R.id.ll_alipay_warning_box)
        val llWechatWarningBox = ChildViewFinder.find(R.id.ll_wechat_warning_box, rootView) as LinearLayout?
            ?: missingId(rootView, R.id.ll_wechat_warning_box)
        val scrollContent = ChildViewFinder.find(R.id.scroll_content, rootView) as NestedScrollView?
            ?: missingId(rootView, R.id.scroll_content)
        /**
         * This is a presence check only, and the binding has no field for this view.
         */
        if ((ChildViewFinder.find(R.id.fl_top_indicator, rootView) as FrameLayout?) == null) {
            missingId(rootView, R.id.fl_top_indicator)
        }
        val llGeoContent = ChildViewFinder.find(R.id.ll_geo_content, rootView) as LinearLayout?
            ?: missingId(rootView, R.id.ll_geo_content)
        val tvWarningText = ChildViewFinder.find(R.id.tv_warning_text, rootView) as TextView?
            ?: missingId(rootView, R.id.tv_warning_text)
        /**
         * The layout root must be a FrameLayout.
         */
        return BindResult(
            root = rootView as FrameLayout,
            tvTitle = tvTitle,
            tvSubtitle = tvSubtitle,
            btnBack = btnBack,
            llAlipayWarningBox = llAlipayWarningBox,
            llWechatWarningBox = llWechatWarningBox,
            scrollContent = scrollContent,
            llGeoContent = llGeoContent,
            tvWarningText = tvWarningText,
        )
    }

    /**
     * Returns Nothing, so every elvis above yields a non-null view.
     */
    private fun missingId(rootView: View, id: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(id)}",
        )
    }
}
