/*
 * Shows a moment's comments in a RecyclerView, one row per FeedMomentCommentUiItem, with at most
 * two reply previews under each. submitList replaces the whole list and redraws every row.
 * onCreateViewHolder hands the four callbacks to each CommentViewHolder. onBindViewHolder fills
 * the row and attaches CommentClickListener instances that read those callbacks back from the
 * holder. Row padding and the divider depend on the row's position and on the list size, so every
 * row must be rebound whenever the size changes.
 */
package app.feed.moments;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui2.FeedTextFormatter;
import app.feed.ui2.MomentViewBindings;
import app.feed.ui2.ReplySpannableBuilder;

import com.ixrivel.feature.feed.R;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem;

import java.util.ArrayList;
import java.util.List;

import ui.binding.ImMainContentBinding;

public final class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    /**
     * Owned by the adapter: submitList copies entries into it rather than keeping the caller's
     * list, so later changes to that list do not reach the adapter.
     */
    public final ArrayList<FeedMomentCommentUiItem> comments = new ArrayList<>();
    public final Function1 onClick;
    public final Function1 onDeleteClick;
    public final Function1 onLikeClick;
    /**
     * Invoked on every bind, and its result is unboxed to a long for bindAvatar, so it must return
     * a non-null Long.
     */
    public final Function0 sameUserIdProvider;

    public CommentAdapter(Function1<FeedMomentCommentUiItem, kotlin.Unit> onClick, Function1<FeedMomentCommentUiItem, kotlin.Unit> onLikeClick, Function1<FeedMomentCommentUiItem, kotlin.Unit> onDeleteClick, Function0<Long> sameUserIdProvider) {
        this.onClick = onClick;
        this.onLikeClick = onLikeClick;
        this.onDeleteClick = onDeleteClick;
        this.sameUserIdProvider = sameUserIdProvider;
    }

    /**
     * Uses notifyDataSetChanged instead of finer notifications because each row's padding and
     * divider depend on the total count. A row that stops being last must still be redrawn.
     */
    public final void submitList(List<FeedMomentCommentUiItem> list) {
        this.comments.clear();
        this.comments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImMainContentBinding bind = ImMainContentBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_moment_comment, viewGroup, false));
        return new CommentViewHolder(bind, this.onClick, this.onLikeClick, this.onDeleteClick, this.sameUserIdProvider);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder commentViewHolder, int position) {
        FeedMomentCommentUiItem feedMomentCommentUiItem = this.comments.get(position);
        int size = this.comments.size();
        int dimensionPixelSize = ((ConstraintLayout) commentViewHolder.binding.root).getResources().getDimensionPixelSize(R.dimen.spacing_m);
        ConstraintLayout root = (ConstraintLayout) commentViewHolder.binding.root;
        int paddingStart = root.getPaddingStart();
        // The first row gets no top padding, and only the last row gets bottom padding. With three
        // rows and spacing_m of m: row 0 gets top 0 and bottom 0, row 1 gets top m and bottom 0,
        // row 2 gets top m and bottom m. A single row gets top 0 and bottom m.
        int paddingTop = position == 0 ? 0 : dimensionPixelSize;
        int paddingEnd = root.getPaddingEnd();
        int lastIndex = size - 1;
        root.setPaddingRelative(paddingStart, paddingTop, paddingEnd, position < lastIndex ? 0 : dimensionPixelSize);
        View view = commentViewHolder.binding.viewCommentDivider;
        // The divider shows under every row but the last, and a single
        // row has none.
        view.setVisibility(position >= 0 && position < lastIndex ? View.VISIBLE : View.GONE);
        // Listeners are rebuilt on every bind so that a recycled row acts on its current item.
        // Kind 1 (the icon) and kind 2 (the count) both end in onLikeClick.
        root.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 0));
        commentViewHolder.binding.ivCommentLike.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 1));
        commentViewHolder.binding.tvCommentLikeCount.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 2));
        ImageView imageView = commentViewHolder.binding.ivCommentAvatar;
        // The viewer's id is fetched fresh on each bind rather than cached in the holder.
        MomentViewBindings.bindAvatar(imageView, feedMomentCommentUiItem.getUserId(), feedMomentCommentUiItem.getAvatarUrl(), feedMomentCommentUiItem.getAvatarRes(), ((Number) commentViewHolder.sameUserIdProvider.invoke()).longValue());
        TextView textView = commentViewHolder.binding.tvCommentDelete;
        // The delete lambda captures this bind's item, so a recycled row deletes the comment it
        // now shows.
        MomentViewBindings.bindOwnerAction(textView, feedMomentCommentUiItem.getUserId(), () -> {
            commentViewHolder.onDeleteClick.invoke(feedMomentCommentUiItem);
            return kotlin.Unit.INSTANCE;
        });
        // The typeface is set on every bind, so a recycled row does not keep a style from an
        // earlier bind.
        commentViewHolder.binding.tvCommentNickname.setTypeface(Typeface.DEFAULT);
        commentViewHolder.binding.tvCommentNickname.setText(feedMomentCommentUiItem.getNickname());
        ((TextView) commentViewHolder.binding.tvCommentTime).setText(feedMomentCommentUiItem.getTimeLabel());
        commentViewHolder.binding.tvCommentContent.setText(feedMomentCommentUiItem.getContent());
        commentViewHolder.binding.ivCommentLike.setImageResource(feedMomentCommentUiItem.getLiked() ? R.drawable.ic_moment_like_active : R.drawable.ic_moment_like);
        commentViewHolder.binding.tvCommentLikeCount.setText(FeedTextFormatter.formatCount(feedMomentCommentUiItem.getLikeCount()));
        commentViewHolder.binding.tvCommentReplyCount.setText(String.valueOf(feedMomentCommentUiItem.getReplyCount()));
        // Only the first two replies are previewed, because there are just two preview TextViews.
        List take = CollectionsKt.take((Iterable) feedMomentCommentUiItem.getReplies(), 2);
        boolean hasReplies = !take.isEmpty();
        View replyPreviewLayout = commentViewHolder.binding.replyPreviewContainer;
        // The container also shows when replies exist but none are loaded, for example replyCount
        // 5 with an empty list. In that case it holds only the view-all line.
        replyPreviewLayout.setVisibility(hasReplies || feedMomentCommentUiItem.getReplyCount() > 0 ? View.VISIBLE : View.GONE);
        // With no loaded replies, both previews are hidden, and the view-all text uses replyCount
        // as it stands.
        if (!hasReplies) {
            TextView firstPreview = (TextView) commentViewHolder.binding.tvReplyPreview1;
            firstPreview.setVisibility(View.GONE);
            TextView secondPreview = (TextView) commentViewHolder.binding.tvReplyPreview2;
            secondPreview.setVisibility(View.GONE);
            ((TextView) commentViewHolder.binding.tvViewAllReplies).setText(root.getContext().getString(R.string.feed_moment_reply_view_all_format, Integer.valueOf(feedMomentCommentUiItem.getReplyCount())));
            return;
        }
        TextView firstPreview = (TextView) commentViewHolder.binding.tvReplyPreview1;
        firstPreview.setVisibility(View.VISIBLE);
        firstPreview.setText(ReplySpannableBuilder.buildReplyHeader((FeedMomentReplyUiItem) take.get(0)));
        TextView secondPreview = (TextView) commentViewHolder.binding.tvReplyPreview2;
        // The second preview is shown only when there are two loaded replies. Otherwise it is
        // hidden, and its text is left as set by an earlier bind.
        secondPreview.setVisibility(take.size() > 1 ? View.VISIBLE : View.GONE);
        if (take.size() > 1) {
            secondPreview.setText(ReplySpannableBuilder.buildReplyHeader((FeedMomentReplyUiItem) take.get(1)));
        }
        ((TextView) commentViewHolder.binding.tvViewAllReplies).setText(root.getContext().getString(R.string.feed_moment_reply_view_all_format, Integer.valueOf(Math.max(feedMomentCommentUiItem.getReplyCount(), take.size()))));
    }
}
