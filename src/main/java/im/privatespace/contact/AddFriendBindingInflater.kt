/*
 * Inflates the add-friend screen layout with no parent and binds its required child views into an
 * ActivityPrivateSpaceAddFriendBinding. Views are looked up in a fixed order, and each view's id
 * is recorded just before its lookup. If any lookup returns null, the code skips to the end and
 * throws an exception naming that id. The included empty-search layout is wrapped in its own
 * binding before the recycler is looked up. The object is a function value from LayoutInflater to
 * the binding, so it can be passed wherever such a factory is expected.
 */
package im.privatespace.contact

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceAddFriendBinding
import com.ixrivel.feature_im.databinding.SearchEmptyBinding

import androidx.viewbinding.ViewBindings
internal object AddFriendBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceAddFriendBinding {
        override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceAddFriendBinding {
            // With a null parent and attachToRoot false, no parent layout params are applied and
            // the root is not attached to anything.
            val rootView = inflater.inflate(R.layout.activity_private_space_add_friend, null, false)
            // Id of the view being looked up, reported if it is missing.
            var i = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm) as TextView?
            if (btnConfirm != null) {
                i = R.id.et_search
                val etSearch2 = ViewBindings.findChildViewById(rootView, R.id.et_search) as EditText?
                if (etSearch2 != null) {
                    i = R.id.expanded_view
                    val expandedView2 = ViewBindings.findChildViewById(rootView, R.id.expanded_view) as FrameLayout?
                    if (expandedView2 != null) {
                        i = R.id.keyboard_container
                        val keyboardContainer2 = ViewBindings.findChildViewById(rootView, R.id.keyboard_container) as FrameLayout?
                        if (keyboardContainer2 != null) {
                            i = R.id.ll_empty
                            val llEmpty2 = ViewBindings.findChildViewById(rootView, R.id.ll_empty) as LinearLayout?
                            if (llEmpty2 != null) {
                                i = R.id.search_empty_incl
                                val searchEmptyIncl2 = ViewBindings.findChildViewById(rootView, R.id.search_empty_incl) as View?
                                if (searchEmptyIncl2 != null) {
                                    // The outer binding holds a SearchEmptyBinding for the include
                                    // rather than the raw included view, so callers reach its
                                    // children through that nested binding.
                                    val hiddenFriendBinding = SearchEmptyBinding.bind(searchEmptyIncl2)
                                    i = R.id.search_recycler
                                    val searchRecycler2 = ViewBindings.findChildViewById(rootView, R.id.search_recycler) as RecyclerView?
                                    if (searchRecycler2 != null) {
                                        // The root is cast to LinearLayout, so a layout whose root
                                        // is another view type fails here with ClassCastException.
                                        return ActivityPrivateSpaceAddFriendBinding(
                                            rootView as LinearLayout,
                                            btnConfirm,
                                            etSearch2,
                                            keyboardContainer2,
                                            llEmpty2,
                                            hiddenFriendBinding,
                                            searchRecycler2
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, and i still holds that view's id. For
            // example, if et_search is absent, i was set to R.id.et_search just before, so the
            // message names et_search.
            val missingId = rootView.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
