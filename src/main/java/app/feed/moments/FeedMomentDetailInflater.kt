/*
 * Builds the moment detail screen's view binding from a LayoutInflater. It inflates the layout
 * with no parent, looks up each required child by id, binds the included layouts for the state and
 * single-text sections, and passes every view in a fixed order to the binding constructor. Lookups
 * run one after another, and the first missing id aborts the build through missing(), so no
 * binding is returned with a null view. A found view of the wrong class fails its cast with
 * ClassCastException before the null fallback is reached.
 */
package app.feed.moments

import androidx.viewbinding.ViewBindings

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
 * As a function object it can be passed wherever a (LayoutInflater) -> binding factory is
 * expected, and it keeps no state between calls.
 */
object FeedMomentDetailInflater : (LayoutInflater) -> ActivityFeedMomentDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFeedMomentDetailBinding {
        // Inflated with a null parent and attachToRoot false, so the root's XML layout params are
        // not applied and the caller decides where to attach the root.
        val root = inflater.inflate(2131558457, null, false)
        // findChildViewById searches root's descendants, not root itself. The nullable cast keeps
        // a missing view as null, so the elvis hands it to missing().
        val editInput =
            ViewBindings.findChildViewById<View>(root, 2131362330) as EditText? ?: missing(
                root,
                2131362330
            )
        val flBottomFollow = ViewBindings.findChildViewById<View>(root, 2131362561) as FrameLayout? ?: missing(root, 2131362561)
        val flBottomLike = ViewBindings.findChildViewById<View>(root, 2131362562) as FrameLayout? ?: missing(root, 2131362562)
        val flBottomShare = ViewBindings.findChildViewById<View>(root, 2131362563) as FrameLayout? ?: missing(root, 2131362563)
        val ivAuthorThumb = ViewBindings.findChildViewById<View>(root, 2131362691) as ImageView? ?: missing(root, 2131362691)
        val ivAuthorVipIcon = ViewBindings.findChildViewById<View>(root, 2131362692) as ImageView? ?: missing(root, 2131362692)
        val ivBack = ViewBindings.findChildViewById<View>(root, 2131362841) as ImageView? ?: missing(root, 2131362841)
        val ivBottomLike = ViewBindings.findChildViewById<View>(root, 2131362846) as ImageView? ?: missing(root, 2131362846)
        val ivBottomShare = ViewBindings.findChildViewById<View>(root, 2131362847) as ImageView? ?: missing(root, 2131362847)
        val ivFooterShowMore = ViewBindings.findChildViewById<View>(root, 2131362933) as ImageView? ?: missing(root, 2131362933)
        val ivFullscreenBack = ViewBindings.findChildViewById<View>(root, 2131362934) as ImageView? ?: missing(root, 2131362934)
        val ivFullscreenMore = ViewBindings.findChildViewById<View>(root, 2131362935) as ImageView? ?: missing(root, 2131362935)
        val llAuthorInfo = ViewBindings.findChildViewById<View>(root, 2131363069) as LinearLayout? ?: missing(root, 2131363069)
        val llBottomToolbar = ViewBindings.findChildViewById<View>(root, 2131363072) as LinearLayout? ?: missing(root, 2131363072)
        val llUserInfo = ViewBindings.findChildViewById<View>(root, 2131363074) as LinearLayout? ?: missing(root, 2131363074)
        // Looked up as a plain View and then wrapped by EmptyStateBinding.bind; the binding
        // constructor receives that wrapper, not the view.
        val momentState = ViewBindings.findChildViewById<View>(root, 2131363098) ?: missing(
            root,
            2131363098
        )
        // This bind runs before the remaining lookups, so an exception from it stops the build
        // before later ids are checked.
        val momentStateLayout = EmptyStateBinding.bind(momentState)
        val rlBottom =
            ViewBindings.findChildViewById<View>(root, 2131363269) as ConstraintLayout? ?: missing(root, 2131363269)
        val rlCommentBar = ViewBindings.findChildViewById<View>(root, 2131363271) as ConstraintLayout? ?: missing(root, 2131363271)
        val rlTopTitle = ViewBindings.findChildViewById<View>(root, 2131363272) as FrameLayout? ?: missing(root, 2131363272)
        val singleTextLayout = ViewBindings.findChildViewById<View>(root, 2131363537) ?: missing(root, 2131363537)
        // Like momentState, the single-text section reaches the binding constructor as its own
        // binding object rather than as the raw view.
        val singleTextBinding = SingleTextBinding.bind(singleTextLayout)
        val flMediaContainer = ViewBindings.findChildViewById<View>(root, 2131363963) as RecyclerView? ?: missing(root, 2131363963)
        val rvComments = ViewBindings.findChildViewById<View>(root, 2131363999) as RecyclerView? ?: missing(root, 2131363999)
        val scrollView = ViewBindings.findChildViewById<View>(root, 2131364054) as NestedScrollView? ?: missing(root, 2131364054)
        val titleBar = ViewBindings.findChildViewById<View>(root, 2131364326) ?: missing(root, 2131364326)
        IncludeTitleBarBinding.bind(titleBar)
        val tvAuthorName = ViewBindings.findChildViewById<View>(root, 2131364418) as TextView? ?: missing(root, 2131364418)
        val tvAuthorPublishDate = ViewBindings.findChildViewById<View>(root, 2131364419) as TextView? ?: missing(root, 2131364419)
        val tvBottomCommentHint = ViewBindings.findChildViewById<View>(root, 2131364468) as TextView? ?: missing(root, 2131364468)
        val tvBottomFollowText = ViewBindings.findChildViewById<View>(root, 2131364589) as TextView? ?: missing(root, 2131364589)
        val tvBottomLikeCount = ViewBindings.findChildViewById<View>(root, 2131364745) as TextView? ?: missing(root, 2131364745)
        val tvBottomShareCount = ViewBindings.findChildViewById<View>(root, 2131364746) as TextView? ?: missing(root, 2131364746)
        val tvCommentsCount = ViewBindings.findChildViewById<View>(root, 2131364748) as TextView? ?: missing(root, 2131364748)
        val tvContent = ViewBindings.findChildViewById<View>(root, 2131364750) as TextView? ?: missing(root, 2131364750)
        val tvDate = ViewBindings.findChildViewById<View>(root, 2131364752) as TextView? ?: missing(root, 2131364752)
        val tvFollow = ViewBindings.findChildViewById<View>(root, 2131364753) as TextView? ?: missing(root, 2131364753)
        val tvFooterShowMore = ViewBindings.findChildViewById<View>(root, 2131364984) as TextView? ?: missing(root, 2131364984)
        // The two dividers are kept as untyped Views, so no cast can fail for them; only a missing
        // id does.
        val vAuthorDivider = ViewBindings.findChildViewById<View>(root, 2131365254) ?: missing(root, 2131365254)
        val vBottomDivider = ViewBindings.findChildViewById<View>(root, 2131365287) ?: missing(root, 2131365287)
        // Arguments are positional, so their order must match the binding constructor's parameters
        // exactly. root is cast to ConstraintLayout and throws ClassCastException if the layout's
        // top element is anything else.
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
     * Throws NullPointerException naming the id's resource entry rather than its number. If the id
     * itself is unknown to the resources, getResourceName throws Resources.NotFoundException
     * instead.
     */
    private fun missing(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
}
