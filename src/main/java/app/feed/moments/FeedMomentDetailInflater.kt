package app.feed.moments

import D.h_2
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_feed.databinding.ActivityFeedMomentDetailBinding
import ui.binding.SingleTextBinding

/**
 * Every child is looked up by ID and none is optional. The first missing one aborts binding with a
 * NullPointerException that names its resource.
 */
object FeedMomentDetailInflater : (LayoutInflater) -> ActivityFeedMomentDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFeedMomentDetailBinding {
        // No parent is given and attachToRoot is false, so the caller attaches the root.
        val root = inflater.inflate(2131558457, null, false)
        val editInput =
            h_2.h(2131362330, root) as EditText? ?: missing(
                root,
                2131362330
            )
        val flBottomFollow = h_2.h(
            2131362561,
            root
        ) as FrameLayout? ?: missing(root, 2131362561)
        val flBottomLike = h_2.h(
            2131362562,
            root
        ) as FrameLayout? ?: missing(root, 2131362562)
        val flBottomShare = h_2.h(
            2131362563,
            root
        ) as FrameLayout? ?: missing(root, 2131362563)
        val ivAuthorThumb = h_2.h(
            2131362691,
            root
        ) as ImageView? ?: missing(root, 2131362691)
        val ivAuthorVipIcon = h_2.h(
            2131362692,
            root
        ) as ImageView? ?: missing(root, 2131362692)
        val ivBack = h_2.h(2131362841, root) as ImageView? ?: missing(root, 2131362841)
        val ivBottomLike = h_2.h(
            2131362846,
            root
        ) as ImageView? ?: missing(root, 2131362846)
        val ivBottomShare = h_2.h(
            2131362847,
            root
        ) as ImageView? ?: missing(root, 2131362847)
        val ivFooterShowMore = h_2.h(
            2131362933,
            root
        ) as ImageView? ?: missing(root, 2131362933)
        val ivFullscreenBack = h_2.h(
            2131362934,
            root
        ) as ImageView? ?: missing(root, 2131362934)
        val ivFullscreenMore = h_2.h(
            2131362935,
            root
        ) as ImageView? ?: missing(root, 2131362935)
        val llAuthorInfo = h_2.h(
            2131363069,
            root
        ) as LinearLayout? ?: missing(root, 2131363069)
        val llBottomToolbar = h_2.h(
            2131363072,
            root
        ) as LinearLayout? ?: missing(root, 2131363072)
        val llUserInfo = h_2.h(
            2131363074,
            root
        ) as LinearLayout? ?: missing(root, 2131363074)
        // This is an included layout, so it stays an untyped View and is wrapped by
        // EmptyStateBinding.bind.
        val momentState = h_2.h(2131363098, root) ?: missing(
            root,
            2131363098
        )
        val momentStateLayout = EmptyStateBinding.bind(momentState)
        val rlBottom =
            h_2.h(2131363269, root) as ConstraintLayout? ?: missing(root, 2131363269)
        val rlCommentBar = h_2.h(
            2131363271,
            root
        ) as ConstraintLayout? ?: missing(root, 2131363271)
        val rlTopTitle = h_2.h(
            2131363272,
            root
        ) as FrameLayout? ?: missing(root, 2131363272)
        // This is an included layout, bound through SingleTextBinding.
        val singleTextLayout = h_2.h(
            2131363537,
            root
        ) ?: missing(root, 2131363537)
        val singleTextBinding = SingleTextBinding.bind(singleTextLayout)
        val flMediaContainer = h_2.h(
            2131363963,
            root
        ) as RecyclerView? ?: missing(root, 2131363963)
        val rvComments = h_2.h(
            2131363999,
            root
        ) as RecyclerView? ?: missing(root, 2131363999)
        val scrollView = h_2.h(
            2131364054,
            root
        ) as NestedScrollView? ?: missing(root, 2131364054)
        val titleBar = h_2.h(
            2131364326,
            root
        ) ?: missing(root, 2131364326)
        IncludeTitleBarBinding.bind(titleBar)
        val tvAuthorName = h_2.h(
            2131364418,
            root
        ) as TextView? ?: missing(root, 2131364418)
        val tvAuthorPublishDate = h_2.h(
            2131364419,
            root
        ) as TextView? ?: missing(root, 2131364419)
        val tvBottomCommentHint = h_2.h(
            2131364468,
            root
        ) as TextView? ?: missing(root, 2131364468)
        val tvBottomFollowText = h_2.h(
            2131364589,
            root
        ) as TextView? ?: missing(root, 2131364589)
        val tvBottomLikeCount = h_2.h(
            2131364745,
            root
        ) as TextView? ?: missing(root, 2131364745)
        val tvBottomShareCount = h_2.h(
            2131364746,
            root
        ) as TextView? ?: missing(root, 2131364746)
        val tvCommentsCount = h_2.h(
            2131364748,
            root
        ) as TextView? ?: missing(root, 2131364748)
        val tvContent = h_2.h(
            2131364750,
            root
        ) as TextView? ?: missing(root, 2131364750)
        val tvDate = h_2.h(
            2131364752,
            root
        ) as TextView? ?: missing(root, 2131364752)
        val tvFollow = h_2.h(
            2131364753,
            root
        ) as TextView? ?: missing(root, 2131364753)
        val tvFooterShowMore = h_2.h(
            2131364984,
            root
        ) as TextView? ?: missing(root, 2131364984)
        val vAuthorDivider = h_2.h(
            2131365254,
            root
        ) ?: missing(root, 2131365254)
        val vBottomDivider = h_2.h(
            2131365287,
            root
        ) ?: missing(root, 2131365287)
        // The argument order must match the constructor's parameter order. The layout root must be
        // a ConstraintLayout, or this cast throws ClassCastException.
        return ActivityFeedMomentDetailBinding(
            root as ConstraintLayout,
            editInput,
            flBottomFollow,
            flBottomLike,
            flBottomShare,
            ivAuthorThumb,
            ivAuthorVipIcon,
            ivBack,
            ivBottomLike,
            ivBottomShare,
            ivFooterShowMore,
            ivFullscreenBack,
            ivFullscreenMore,
            llAuthorInfo,
            llBottomToolbar,
            llUserInfo,
            momentStateLayout,
            rlBottom,
            rlCommentBar,
            rlTopTitle,
            singleTextBinding,
            flMediaContainer,
            rvComments,
            scrollView,
            tvAuthorName,
            tvAuthorPublishDate,
            tvBottomCommentHint,
            tvBottomFollowText,
            tvBottomLikeCount,
            tvBottomShareCount,
            tvCommentsCount,
            tvContent,
            tvDate,
            tvFollow,
            tvFooterShowMore,
            vAuthorDivider,
            vBottomDivider,
        )
    }
    /**
     * The Nothing return type lets "?: missing(...)" yield a non-null type. getResourceName throws
     * Resources.NotFoundException for an unknown ID.
     */
    private fun missing(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
}
