package im.privatespace.contact

import D.h_2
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

/**
 * Builds the add-friend screen binding. Each looked-up view must exist, and inflation fails naming
 * the first one that is missing.
 */
internal object AddFriendBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceAddFriendBinding {
        override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceAddFriendBinding {
            // Inflated with no parent, so nothing is attached here and the caller must place the
            // root view.
            val rootView = inflater.inflate(R.layout.activity_private_space_add_friend, null, false)
            // Id of the view being looked up, reported if it is missing.
            var i = R.id.btn_confirm
            val btnConfirm = h_2.h(R.id.btn_confirm, rootView) as TextView?
            if (btnConfirm != null) {
                i = R.id.et_search
                val etSearch2 = h_2.h(R.id.et_search, rootView) as EditText?
                if (etSearch2 != null) {
                    i = R.id.expanded_view
                    val expandedView2 = h_2.h(R.id.expanded_view, rootView) as FrameLayout?
                    if (expandedView2 != null) {
                        i = R.id.keyboard_container
                        val keyboardContainer2 = h_2.h(R.id.keyboard_container, rootView) as FrameLayout?
                        if (keyboardContainer2 != null) {
                            i = R.id.ll_empty
                            val llEmpty2 = h_2.h(R.id.ll_empty, rootView) as LinearLayout?
                            if (llEmpty2 != null) {
                                i = R.id.search_empty_incl
                                val searchEmptyIncl2 = h_2.h(R.id.search_empty_incl, rootView) as View?
                                if (searchEmptyIncl2 != null) {
                                    // The included empty-state layout gets its own nested binding
                                    // before the search list lookup.
                                    val hiddenFriendBinding = SearchEmptyBinding.bind(searchEmptyIncl2)
                                    i = R.id.search_recycler
                                    val searchRecycler2 = h_2.h(R.id.search_recycler, rootView) as RecyclerView?
                                    if (searchRecycler2 != null) {
                                        // The layout root must be a LinearLayout, or this cast
                                        // throws ClassCastException.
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
            // Reached only after a null lookup; i still holds that view's id for the message.
            val missingId = rootView.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
