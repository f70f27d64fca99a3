/*
 * Builds the region-selection screen binding by inflating a layout with no parent and finding
 * required children by ID in nested order. Each lookup runs only after the previous one succeeded,
 * and rootId holds the ID last tried, so the first null drops to the shared throw naming that
 * resource. Eight values, with the LinearLayout root first, go to the binding. The RelativeLayout,
 * inner LinearLayout and last text view only need to exist.
 */
package app.user.editprofile

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.core.widget.SearchEditText
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileRegionBinding

/**
 * レイアウトを展開して `ActivityUserEditProfileRegionBinding` を生成する。
 * 必須ビューが見つからない場合は NullPointerException を投げる。
 */
object RegionBindingInflater : (
    LayoutInflater
) -> ActivityUserEditProfileRegionBinding {
    override fun invoke(
        layoutInflater: LayoutInflater
    ): ActivityUserEditProfileRegionBinding {
        val view = layoutInflater.inflate(2131558609, null, false)
        // rootId is set before every lookup; the throw after the nesting reads it to name the
        // missing view.
        var rootId = 2131362375
        val editTextSearch = ViewBindings.findChildViewById<SearchEditText>(view, rootId)
        if (editTextSearch != null) {
            rootId = 2131363018
            val imageViewEditPostTagArrow = ViewBindings.findChildViewById<ImageView>(view, rootId)
            if (imageViewEditPostTagArrow != null) {
                rootId = 2131363361
                val layoutProfessionalRegion = ViewBindings.findChildViewById<FrameLayout>(view, rootId)
                if (layoutProfessionalRegion != null) {
                    rootId = 2131363965
                    val recyclerRegionList = ViewBindings.findChildViewById<RecyclerView>(view, rootId)
                    if (recyclerRegionList != null) {
                        rootId = 2131364172
                        // Looked up as a plain View, so any view type with this ID passes.
                        val layoutPostTagReading = ViewBindings.findChildViewById<View>(view, rootId)
                        if (layoutPostTagReading != null) {
                            rootId = 2131364331
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, rootId) != null) {
                                rootId = 2131364333
                                if (ViewBindings.findChildViewById<LinearLayout>(view, rootId) != null) {
                                    rootId = 2131364382
                                    val progressDescription = ViewBindings.findChildViewById<TextView>(view, rootId)
                                    if (progressDescription != null) {
                                        rootId = 2131364697
                                        val textViewRegion = ViewBindings.findChildViewById<TextView>(view, rootId)
                                        if (textViewRegion != null) {
                                            rootId = 2131365198
                                            // This last text view is checked but not passed on;
                                            // removing it from the layout would still make
                                            // inflation throw.
                                            if (ViewBindings.findChildViewById<TextView>(view, rootId) != null) {
                                                // Constructor arguments are positional and the two
                                                // TextViews share a type, so swapping
                                                // progressDescription and textViewRegion would
                                                // compile but bind them wrongly.
                                                return ActivityUserEditProfileRegionBinding(
                                                    view as LinearLayout,
                                                    editTextSearch,
                                                    imageViewEditPostTagArrow,
                                                    layoutProfessionalRegion,
                                                    recyclerRegionList,
                                                    layoutPostTagReading,
                                                    progressDescription,
                                                    textViewRegion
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
        // For example, if the search field and arrow image are found but the region frame is
        // missing, rootId holds the frame's ID here and its resource name is reported.
        val resourceName = view.resources.getResourceName(rootId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
