/*
 * Inflates the qualification layout without a parent and checks its required children one at a
 * time in a fixed order, binding the included item and header layouts along the way. The binding
 * is built only when every check passes. The first missing view ends the chain and is reported by
 * its resource name. The scrollView and urcardIntro views must be present, but the binding does
 * not receive them.
 */
package app.mall.merchant

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.ActivityMallMerchantSoleQualificationBinding
import app.binding2.MallHeaderBinding
import app.binding2.MallItemBinding

object QualificationBindingInflater {
    fun inflate(inflater: LayoutInflater): ActivityMallMerchantSoleQualificationBinding {
        // A null parent with attachToRoot false leaves the root detached, so placing it in a
        // window is up to the caller.
        val rootView = inflater.inflate(R.layout.activity_mall_merchant_sole_qualification, null, false)
        // id is set to each view before its lookup, so when a check fails it still names the
        // missing view for the error at the end.
        var id = R.id.postal
        // postal is checked first, and if it is missing no other view is looked up.
        val postal = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (postal != null) {
            id = R.id.nextBtn
            val nextBtn = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (nextBtn != null) {
                id = R.id.itemBizLicense
                // Each item entry is an included layout, so it is found as a plain View and then
                // wrapped with MallItemBinding.bind.
                val resourceItemView = ViewBindings.findChildViewById<View>(rootView, id)
                if (resourceItemView != null) {
                    val resourceItem = MallItemBinding.bind(resourceItemView)
                    id = R.id.itemFoodOp
                    // The view under R.id.itemFoodOp is held as milkItem and goes into the fifth
                    // constructor argument.
                    val milkItemView = ViewBindings.findChildViewById<View>(rootView, id)
                    if (milkItemView != null) {
                        val milkItem = MallItemBinding.bind(milkItemView)
                        id = R.id.itemHygiene
                        val cosmeticItemView = ViewBindings.findChildViewById<View>(rootView, id)
                        if (cosmeticItemView != null) {
                            val cosmeticItem = MallItemBinding.bind(cosmeticItemView)
                            id = R.id.itemIdCard
                            // itemIdCard is the last of four item layouts, and all four use the
                            // same MallItemBinding type.
                            val idCardView = ViewBindings.findChildViewById<View>(rootView, id)
                            if (idCardView != null) {
                                val itemIdCard = MallItemBinding.bind(idCardView)
                                id = R.id.btnBack
                                val btnBack = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                if (btnBack != null) {
                                    id = R.id.cbAgree
                                    // cbAgree, cbAgreeCosmetic and cbAgreeResource must be
                                    // LinearLayouts, and they are held as milkCard, cosmeticCard
                                    // and resourceCard.
                                    val milkCard = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                    if (milkCard != null) {
                                        id = R.id.cbAgreeCosmetic
                                        val cosmeticCard = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                        if (cosmeticCard != null) {
                                            id = R.id.cbAgreeResource
                                            val resourceCard = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                            if (resourceCard != null) {
                                                id = R.id.btnUpload
                                                val btnUpload = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                if (btnUpload != null) {
                                                    id = R.id.scrollView
                                                    // scrollView only has to exist; no reference to it
                                                    // reaches the binding.
                                                    if (ViewBindings.findChildViewById<NestedScrollView>(rootView, id) != null) {
                                                        id = R.id.mallHeader
                                                        val mallHeaderView = ViewBindings.findChildViewById<View>(rootView, id)
                                                        if (mallHeaderView != null) {
                                                            // The header is an included layout, bound through
                                                            // MallHeaderBinding.
                                                            val mallHeader = MallHeaderBinding.bind(mallHeaderView)
                                                            id = R.id.tip
                                                            // The TextView with R.id.tip is kept as swipeRefresh
                                                            // and becomes the last constructor argument.
                                                            val swipeRefresh = ViewBindings.findChildViewById<TextView>(rootView, id)
                                                            if (swipeRefresh != null) {
                                                                id = R.id.urcardIntro
                                                                // Like scrollView, urcardIntro is checked for
                                                                // presence but not stored.
                                                                if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                                                    // The arguments follow the binding's constructor
                                                                    // order, and the root cast throws ClassCastException
                                                                    // if the layout's root is not a LinearLayout.
                                                                    return ActivityMallMerchantSoleQualificationBinding(
                                                                        rootView as LinearLayout,
                                                                        postal,
                                                                        nextBtn,
                                                                        resourceItem,
                                                                        milkItem,
                                                                        cosmeticItem,
                                                                        itemIdCard,
                                                                        btnBack,
                                                                        milkCard,
                                                                        cosmeticCard,
                                                                        resourceCard,
                                                                        btnUpload,
                                                                        mallHeader,
                                                                        swipeRefresh,
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnUpload is absent, id is R.id.btnUpload at this point and the message
        // ends in id/btnUpload.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
