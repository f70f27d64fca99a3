/*
 * Builds the field-edit screen binding by inflating a layout with no parent, then finding required
 * children by ID in a fixed nested order. Each level runs only if the previous view was found, and
 * rootId holds the ID last tried. When any lookup returns null, control drops out of the nesting
 * to the shared throw, which names that ID's resource. Ten found views plus the root, cast to
 * LinearLayout, go to the binding constructor by position.
 */
package app.user.editprofile

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileFieldBinding

/**
 * レイアウトを展開して `ActivityUserEditProfileFieldBinding` を生成する。
 * 必須ビューが見つからない場合は NullPointerException を投げる。
 */
object FieldBindingInflater : (
    LayoutInflater
) -> ActivityUserEditProfileFieldBinding {
    override fun invoke(
        layoutInflater: LayoutInflater
    ): ActivityUserEditProfileFieldBinding {
        // Inflated with no parent and not attached, so the root stays detached from any hierarchy.
        val view = layoutInflater.inflate(2131558607, null, false)
        // rootId must be updated before every lookup; the throw at the end reads it to report
        // which view was missing.
        var rootId = 2131362362
        val editText = ViewBindings.findChildViewById<EditText>(view, rootId)
        if (editText != null) {
            rootId = 2131362377
            val editText2 = ViewBindings.findChildViewById<EditText>(view, rootId)
            if (editText2 != null) {
                rootId = 2131363018
                // This image view, like the RelativeLayout and inner LinearLayout checks below,
                // must exist but is not handed to the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, rootId) != null) {
                    rootId = 2131363408
                    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, rootId)
                    if (frameLayout != null) {
                        rootId = 2131363410
                        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, rootId)
                        if (linearLayout != null) {
                            rootId = 2131364172
                            // Looked up as a plain View, so any view type with this ID satisfies
                            // the check.
                            val layoutPostTagReading = ViewBindings.findChildViewById<View>(view, rootId)
                            if (layoutPostTagReading != null) {
                                rootId = 2131364331
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, rootId) != null) {
                                    rootId = 2131364333
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, rootId) != null) {
                                        rootId = 2131364479
                                        val textView1 = ViewBindings.findChildViewById<TextView>(view, rootId)
                                        if (textView1 != null) {
                                            rootId = 2131364647
                                            val textView2 = ViewBindings.findChildViewById<TextView>(view, rootId)
                                            if (textView2 != null) {
                                                rootId = 2131364942
                                                val textView3 = ViewBindings.findChildViewById<TextView>(view, rootId)
                                                if (textView3 != null) {
                                                    rootId = 2131364981
                                                    val textView4 = ViewBindings.findChildViewById<TextView>(view, rootId)
                                                    if (textView4 != null) {
                                                        rootId = 2131365198
                                                        val textView5 = ViewBindings.findChildViewById<TextView>(view, rootId)
                                                        if (textView5 != null) {
                                                            // Arguments are positional, and the two EditTexts
                                                            // and five TextViews share types, so a swapped order
                                                            // would still compile but bind the wrong views.
                                                            return ActivityUserEditProfileFieldBinding(
                                                                view as LinearLayout,
                                                                editText,
                                                                editText2,
                                                                frameLayout,
                                                                linearLayout,
                                                                layoutPostTagReading,
                                                                textView1,
                                                                textView2,
                                                                textView3,
                                                                textView4,
                                                                textView5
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
        // Reached only after a null lookup. For example, if the first EditText is found but the
        // second is missing, rootId still holds the second ID here, so its resource name is
        // reported.
        val resourceName = view.resources.getResourceName(rootId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
