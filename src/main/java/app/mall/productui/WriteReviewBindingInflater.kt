/*
 * Inflates the write review screen and assembles its view binding from required child views looked
 * up one by one. Before each lookup the id goes into targetId, so the first missing view stops the
 * chain and its resource name ends up in the thrown exception. Views of one included layout are
 * resolved inside that layout's root and packed into a MallSkeletonBinding, three photo preview
 * roots are bound with ThumbnailGridBinding, and all parts go in a fixed order to the
 * ActivityMallProductWriteReviewBinding constructor.
 */
package app.mall.productui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.databinding.ActivityMallProductWriteReviewBinding
import app.binding2.ProfileHeaderBinding
import app.binding2.ThumbnailGridBinding
import ui.binding.MallSkeletonBinding

object WriteReviewBindingInflater : (LayoutInflater) -> ActivityMallProductWriteReviewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallProductWriteReviewBinding {
        // No parent and attachToRoot false: the root comes back detached, and no parent supplies
        // layout params for it.
        val resource = inflater.inflate(2131558531, null as ViewGroup?, false)
        // targetId always holds the id of the lookup in progress; it starts at the first one so a
        // failure there is reported with the right name.
        var targetId = 2131362121
        // findChildViewById searches the children of the root and their descendants and returns
        // null when nothing matches; the nullable cast turns a view of the wrong type into
        // ClassCastException rather than null.
        val label = ViewBindings.findChildViewById<View>(resource, 2131362121) as TextView?
        if (label != null) {
            // Each nested check runs only when the previous view was found; the first null ends
            // the chain and falls through to the throw at the end.
            targetId = 2131362333
            val input = ViewBindings.findChildViewById<View>(resource, 2131362333) as EditText?
            if (input != null) {
                targetId = 2131362873
                val image = ViewBindings.findChildViewById<View>(resource, 2131362873) as ImageView?
                if (image != null) {
                    targetId = 2131363069
                    val linear = ViewBindings.findChildViewById<View>(resource, 2131363069) as LinearLayout?
                    if (linear != null) {
                        targetId = 2131363227
                        val linear2 = ViewBindings.findChildViewById<View>(resource, 2131363227) as LinearLayout?
                        if (linear2 != null) {
                            targetId = 2131363452
                            // Kept as a plain View because it is only the root of an included
                            // layout, later cast to LinearLayout for MallSkeletonBinding.
                            val includedSingleChild = ViewBindings.findChildViewById<View>(resource, 2131363452)
                            if (includedSingleChild != null) {
                                // Views of the included layout are looked up inside its own root
                                targetId = 2131362168
                                val includedSingleAfterSale = ViewBindings.findChildViewById<View>(includedSingleChild, 2131362168)
                                if (includedSingleAfterSale != null) {
                                    // The same ProfileHeaderBinding type binds two separate
                                    // headers in the included layout, found under different ids.
                                    val afterSaleBinding = ProfileHeaderBinding.bind(includedSingleAfterSale)
                                    targetId = 2131362189
                                    val depositSelectRoot = ViewBindings.findChildViewById<View>(includedSingleChild, 2131362189)
                                    if (depositSelectRoot != null) {
                                        val depositSelectBinding = ProfileHeaderBinding.bind(depositSelectRoot)
                                        targetId = 2131363446
                                        val depositSelectList = ViewBindings.findChildViewById<View>(includedSingleChild, 2131363446) as LinearLayout?
                                        if (depositSelectList != null) {
                                            // Built only after all three parts of the included
                                            // layout are found; 12 is passed unchanged as the last
                                            // argument, and an included root that is not a
                                            // LinearLayout makes the cast throw.
                                            val depositSelectRowBinding = MallSkeletonBinding(
                                                includedSingleChild as LinearLayout,
                                                afterSaleBinding,
                                                depositSelectBinding,
                                                depositSelectList,
                                                12
                                            )
                                            // Lookups return to the outer root here; the three
                                            // photo previews are required in order 0, 1, 2, so a
                                            // missing preview 1 is reported even when preview 2 is
                                            // also missing.
                                            targetId = 2131363878
                                            val photoPreview0RootView = ViewBindings.findChildViewById<View>(resource, 2131363878)
                                            if (photoPreview0RootView != null) {
                                                val photoPreview0 = ThumbnailGridBinding.bind(photoPreview0RootView)
                                                targetId = 2131363915
                                                val photoPreview1RootView = ViewBindings.findChildViewById<View>(resource, 2131363915)
                                                if (photoPreview1RootView != null) {
                                                    val photoPreview1 = ThumbnailGridBinding.bind(photoPreview1RootView)
                                                    targetId = 2131363931
                                                    val photoPreview2RootView = ViewBindings.findChildViewById<View>(resource, 2131363931)
                                                    if (photoPreview2RootView != null) {
                                                        val photoPreview2 = ThumbnailGridBinding.bind(photoPreview2RootView)
                                                        // These two are typed lookups again, so a view of
                                                        // another class under these ids throws
                                                        // ClassCastException, not the missing-view
                                                        // exception.
                                                        targetId = 2131364437
                                                        val counter = ViewBindings.findChildViewById<View>(resource, 2131364437) as TextView?
                                                        if (counter != null) {
                                                            targetId = 2131364843
                                                            val skuText = ViewBindings.findChildViewById<View>(resource, 2131364843) as TextView?
                                                            if (skuText != null) {
                                                                targetId = 2131365236
                                                                // The last two views stay untyped, as plain View,
                                                                // and only their presence is checked.
                                                                val star0 = ViewBindings.findChildViewById<View>(resource, 2131365236)
                                                                if (star0 != null) {
                                                                    targetId = 2131365249
                                                                    val star1 = ViewBindings.findChildViewById<View>(resource, 2131365249)
                                                                    if (star1 != null) {
                                                                        // Fourteen arguments: the root cast to LinearLayout,
                                                                        // then each found view or binding in lookup order,
                                                                        // with the included layout's three parts given as
                                                                        // the single MallSkeletonBinding.
                                                                        return ActivityMallProductWriteReviewBinding(
                                                                            resource as LinearLayout,
                                                                            label,
                                                                            input,
                                                                            image,
                                                                            linear,
                                                                            linear2,
                                                                            depositSelectRowBinding,
                                                                            photoPreview0,
                                                                            photoPreview1,
                                                                            photoPreview2,
                                                                            counter,
                                                                            skuText,
                                                                            star0,
                                                                            star1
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
        }
        // Reached when any lookup returns null; if label is found but input is missing, the
        // message names input's id. getResourceName throws Resources.NotFoundException for an id
        // it does not know.
        throw NullPointerException("Missing required view with ID: ".plus(resource.getResources().getResourceName(targetId)))
    }
}
