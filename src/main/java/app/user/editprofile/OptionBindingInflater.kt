/*
 * Builds the option-list screen binding by inflating a layout with no parent and checking required
 * children by ID in nested order. rootId tracks the ID last tried, so the first null lookup falls
 * through to a shared throw naming that resource. The recycler, a plain-View region, two text
 * views and the LinearLayout root go to the binding. The image, RelativeLayout and inner
 * LinearLayout only need to exist.
 */
package app.user.editprofile

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileOptionBinding

/**
 * レイアウトを展開して `ActivityUserEditProfileOptionBinding` を生成する。
 * 必須ビューが見つからない場合は NullPointerException を投げる。
 */
object OptionBindingInflater : (
    LayoutInflater
) -> ActivityUserEditProfileOptionBinding {
    override fun invoke(
        layoutInflater: LayoutInflater
    ): ActivityUserEditProfileOptionBinding {
        val view = layoutInflater.inflate(2131558608, null, false)
        var rootId = 2131363018
        if (ViewBindings.findChildViewById<ImageView>(view, rootId) != null) {
            rootId = 2131364004
            val inflaterRecycler = ViewBindings.findChildViewById<RecyclerView>(view, rootId)
            if (inflaterRecycler != null) {
                rootId = 2131364172
                val layoutPostTagReading = ViewBindings.findChildViewById<View>(view, rootId)
                if (layoutPostTagReading != null) {
                    rootId = 2131364331
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, rootId) != null) {
                        rootId = 2131364333
                        if (ViewBindings.findChildViewById<LinearLayout>(view, rootId) != null) {
                            rootId = 2131364942
                            val textViewTitle = ViewBindings.findChildViewById<TextView>(view, rootId)
                            if (textViewTitle != null) {
                                rootId = 2131365198
                                val textViewTitleAttribute = ViewBindings.findChildViewById<TextView>(view, rootId)
                                if (textViewTitleAttribute != null) {
                                    // The two TextView arguments share a type, so swapping the
                                    // title and title attribute would compile but bind the wrong
                                    // views.
                                    return ActivityUserEditProfileOptionBinding(
                                        view as LinearLayout,
                                        inflaterRecycler,
                                        layoutPostTagReading,
                                        textViewTitle,
                                        textViewTitleAttribute
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title text view is missing, rootId holds its ID, so the message
        // names that resource rather than a later one.
        val resourceName = view.resources.getResourceName(rootId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
