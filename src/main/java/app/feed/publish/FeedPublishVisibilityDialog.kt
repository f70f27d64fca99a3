/*
 * Bottom sheet for choosing who can see a post. It shows a check mark beside the current
 * visibility and gives each row a click listener tagged with an index. The caller must set
 * visibility before the views are built, because initView reads it only once to place the check
 * marks.
 */
package app.feed.publish

import android.view.View
import app.base.BaseBottomSheetFragment
import com.ixrivel.feature.feed.model.FeedPublishVisibility
import com.ixrivel.feature_feed.databinding.DialogFeedPublishVisibilityBinding

class FeedPublishVisibilityDialog :
    BaseBottomSheetFragment<DialogFeedPublishVisibilityBinding>(
        DialogVisibilityBindingInflater,
    ) {

    @JvmField var visibility: FeedPublishVisibility = FeedPublishVisibility.PUBLIC

    @JvmField var onSelected: ((FeedPublishVisibility) -> Unit)? = null

    override fun initView() {
        binding.ivCheckPublic.visibility = if (visibility == FeedPublishVisibility.PUBLIC) View.VISIBLE else View.GONE
        binding.ivCheckFriends.visibility = if (visibility == FeedPublishVisibility.FRIENDS) View.VISIBLE else View.GONE
        binding.ivCheckPrivate.visibility = if (visibility == FeedPublishVisibility.PRIVATE) View.VISIBLE else View.GONE

        // Row indices run 0 public, 1 friends, 2 private and 3 cancel; the listener decides what
        // each index does.
        binding.rowPublic.setOnClickListener(VisibilityClickListener(this, DEFAULT_INDEX))
        binding.rowFriends.setOnClickListener(VisibilityClickListener(this, 1))
        binding.rowPrivate.setOnClickListener(VisibilityClickListener(this, 2))
        binding.rowCancel.setOnClickListener(VisibilityClickListener(this, 3))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
