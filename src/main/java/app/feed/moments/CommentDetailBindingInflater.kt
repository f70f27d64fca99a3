/*
 * Builds the binding for the comment-detail layout by inflating it and looking up each required
 * child by ID in a fixed order. Before each lookup, missingId is set to that ID. If any view is
 * absent, the code falls through to one exception that names the first missing ID. Two included
 * layouts are passed to their own binding classes before the result is made.
 */
package app.feed.moments

import android.view.View

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludeTitleBarBinding
import ui.binding.SearchScreenBinding as ActivityFeedMomentCommentDetailBinding
import ui.binding.ImMainContentBinding

/**
 * 布局 `activity_feed_moment_comment_detail` 的 ViewBinding 加载函数
 */
object CommentDetailBindingInflater : kotlin.jvm.functions.Function1<LayoutInflater, ActivityFeedMomentCommentDetailBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityFeedMomentCommentDetailBinding {
        // The layout is inflated with a null parent and attachToRoot false, so the root comes back
        // detached and the caller decides where to attach it.
        val root = inflater.inflate(R.layout.activity_feed_moment_comment_detail, null, false)
        // missingId always holds the ID being checked. For example, if comment_list is not found,
        // the nested ifs end and the message reports comment_list's resource name.
        var missingId = R.id.edit_text_search_icon
        val editText_searchIcon = ViewBindings.findChildViewById<View>(root, R.id.edit_text_search_icon) as EditText?
        if (editText_searchIcon != null) {
            missingId = R.id.linear_layout_filter_bar
            val linearLayout_filterBar = ViewBindings.findChildViewById<View>(root, R.id.linear_layout_filter_bar) as LinearLayout?
            if (linearLayout_filterBar != null) {
                missingId = R.id.im_main
                val imMain = ViewBindings.findChildViewById<View>(root, R.id.im_main)
                if (imMain != null) {
                    // The im_main child is wrapped in its own binding, and the result object takes
                    // that binding in place of the raw view.
                    val imMainBinding = ImMainContentBinding.bind(imMain)
                    missingId = R.id.comment_list
                    val commentList = ViewBindings.findChildViewById<View>(root, R.id.comment_list) as RecyclerView?
                    if (commentList != null) {
                        missingId = R.id.comment_scroll
                        val commentScroll = ViewBindings.findChildViewById<View>(root, R.id.comment_scroll) as NestedScrollView?
                        if (commentScroll != null) {
                            missingId = R.id.app_bar_include
                            val appBarInclude = ViewBindings.findChildViewById<View>(root, R.id.app_bar_include)
                            if (appBarInclude != null) {
                                IncludeTitleBarBinding.bind(appBarInclude)
                                missingId = R.id.text_view_title_empty_search_tags
                                val textView_titleEmptySearchTags = ViewBindings.findChildViewById<View>(root, R.id.text_view_title_empty_search_tags) as TextView?
                                if (textView_titleEmptySearchTags != null) {
                                    // This is reached only when all seven lookups succeed, and the
                                    // root must be a ConstraintLayout for this cast to work.
                                    return ActivityFeedMomentCommentDetailBinding(root as ConstraintLayout, editText_searchIcon, linearLayout_filterBar, imMainBinding, commentList, commentScroll, textView_titleEmptySearchTags)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
