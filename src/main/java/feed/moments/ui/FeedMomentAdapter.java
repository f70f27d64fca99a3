/*
 * RecyclerView adapter that renders either reply rows or comment rows, chosen once by viewType at
 * construction rather than per item. submitList replaces the whole list and redraws it.
 * onCreateViewHolder builds the matching holder with the three callbacks. onBindViewHolder fills
 * in the avatar, the owner-only delete action, the texts, the like state and the counts, and gives
 * each tappable view a click listener that carries the holder and the bound item. Items must match
 * the mode: FeedMomentReplyUiItem for 0 and FeedMomentCommentUiItem otherwise, or binding fails on
 * a cast.
 */
package feed.moments.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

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
import app.ui.binding.MineHeaderBinding;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem;
import ui.binding.ImMainContentBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FeedMomentAdapter extends RecyclerView.Adapter {
    /**
     * The three callbacks are not called directly here. They are handed to each holder in
     * onCreateViewHolder, and the delete lambdas bound below call the holder's onDeleteClick.
     */
    public final Function1 onDeleteClick;
    public final Function1 onLikeClick;
    public final Function1 onReplyClick;

    public final ArrayList items;
    /**
     * 0 selects reply rows and any other value selects comment rows. onCreateViewHolder ignores
     * its own type argument and switches on this field instead.
     */
    public final int viewType;

    /**
     * Arguments come in this order: reply callback, like callback, delete callback, then the mode.
     */
    public FeedMomentAdapter(Function1 abstractMapEntry, Function1 abstractMapEntry2, Function1 abstractMapEntry3, int i) {
        this.viewType = i;
        this.onReplyClick = abstractMapEntry;
        this.onLikeClick = abstractMapEntry2;
        this.onDeleteClick = abstractMapEntry3;
        this.items = new ArrayList();
    }

    /**
     * Both branches do the same thing. The elements are copied into the adapter's own list, so
     * later changes to the caller's list are not seen, and notifyDataSetChanged rebinds every row.
     * An empty list clears the adapter.
     */
    public final void submitList(List list) {
        ArrayList arrayList = this.items;
        switch (this.viewType) {
            case 0:
                arrayList.clear();
                arrayList.addAll(list);
                notifyDataSetChanged();
                return;
            default:
                arrayList.clear();
                arrayList.addAll(list);
                notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        switch (this.viewType) {
            case 0:
                return arrayList.size();
            default:
                return arrayList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList arrayList = this.items;
        switch (this.viewType) {
            case 0:
                CommentReplyAdapter commentReplyAdapter = (CommentReplyAdapter) viewHolder;
                FeedMomentReplyUiItem feedMomentReplyUiItem = (FeedMomentReplyUiItem) arrayList.get(i);
                MineHeaderBinding mineHeaderBinding = commentReplyAdapter.binding;
                ImageView imageView = mineHeaderBinding.ivReplyAvatar;
                MomentViewBindings.bindAvatar(imageView, feedMomentReplyUiItem.getUserId(), feedMomentReplyUiItem.getAvatarUrl(), feedMomentReplyUiItem.getAvatarRes(), 0L);
                TextView textView = (TextView) mineHeaderBinding.tvReplyDelete;
                // The lambda captures this row's item, so a delete sends the item bound in this
                // pass.
                MomentViewBindings.bindOwnerAction(textView, feedMomentReplyUiItem.getUserId(), () -> commentReplyAdapter.onDeleteClick.invoke(feedMomentReplyUiItem));
                ((TextView) mineHeaderBinding.tvReplyNickname).setText(feedMomentReplyUiItem.getNickname());
                ((TextView) mineHeaderBinding.tvReplyTime).setText(feedMomentReplyUiItem.getTimeLabel());
                ((TextView) mineHeaderBinding.tvReplyContent).setText(ReplySpannableBuilder.buildReplyContent(feedMomentReplyUiItem));
                ImageView imageView2 = (ImageView) mineHeaderBinding.ivReplyLike;
                // One of two drawable resources is chosen by liked state, and comment rows use the
                // same pair.
                imageView2.setImageResource(feedMomentReplyUiItem.getLiked() ? 2131232193 : 2131232192);
                TextView textView2 = (TextView) mineHeaderBinding.tvReplyLikeCount;
                List list = FeedTextFormatter.dateFormatPatterns;
                textView2.setText(FeedTextFormatter.formatCount(feedMomentReplyUiItem.getLikeCount()));
                // Kinds 0, 1 and 2 tell ReplyClickListener which view was tapped: the reply body,
                // the like icon or the like count.
                ReplyClickListener listener = new ReplyClickListener(commentReplyAdapter, feedMomentReplyUiItem, 0);
                mineHeaderBinding.replyBody.setOnClickListener(listener);
                imageView2.setOnClickListener(new ReplyClickListener(commentReplyAdapter, feedMomentReplyUiItem, 1));
                textView2.setOnClickListener(new ReplyClickListener(commentReplyAdapter, feedMomentReplyUiItem, 2));
                return;
            default:
                // Comment mode. The holder and item casts assume the list holds
                // FeedMomentCommentUiItem.
                CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
                FeedMomentCommentUiItem feedMomentCommentUiItem = (FeedMomentCommentUiItem) arrayList.get(i);
                int size = arrayList.size();
                ImMainContentBinding imMainContentBinding = commentViewHolder.binding;
                View view = imMainContentBinding.viewCommentDivider;
                // The divider shows under every row except the last: with 3 items, positions 0 and
                // 1 show it and position 2 hides it.
                view.setVisibility(i >= 0 && i < size - 1 ? View.VISIBLE : View.GONE);
                View view2 = imMainContentBinding.commentRoot;
                ((ConstraintLayout) view2).setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 0));
                imMainContentBinding.ivCommentLike.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 1));
                imMainContentBinding.tvCommentLikeCount.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 2));
                imMainContentBinding.ivCommentReply.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 3));
                imMainContentBinding.tvCommentReplyCount.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 4));
                imMainContentBinding.replyPreviewContainer.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 5));
                TextView textView6 = (TextView) imMainContentBinding.tvViewAllReplies;
                textView6.setOnClickListener(new CommentClickListener(commentViewHolder, feedMomentCommentUiItem, 6));
                ImageView imageView3 = imMainContentBinding.ivCommentAvatar;
                MomentViewBindings.bindAvatar(imageView3, feedMomentCommentUiItem.getUserId(), feedMomentCommentUiItem.getAvatarUrl(), feedMomentCommentUiItem.getAvatarRes(), 0L);
                TextView textView3 = imMainContentBinding.tvCommentDelete;
                MomentViewBindings.bindOwnerAction(textView3, feedMomentCommentUiItem.getUserId(), () -> commentViewHolder.onDeleteClick.invoke(feedMomentCommentUiItem));
                imMainContentBinding.tvCommentNickname.setText(feedMomentCommentUiItem.getNickname());
                ((TextView) imMainContentBinding.tvCommentTime).setText(feedMomentCommentUiItem.getTimeLabel());
                imMainContentBinding.tvCommentContent.setText(feedMomentCommentUiItem.getContent());
                ImageView imageView4 = imMainContentBinding.ivCommentLike;
                imageView4.setImageResource(feedMomentCommentUiItem.getLiked() ? 2131232193 : 2131232192);
                TextView textView4 = imMainContentBinding.tvCommentLikeCount;
                List list2 = FeedTextFormatter.dateFormatPatterns;
                textView4.setText(FeedTextFormatter.formatCount(feedMomentCommentUiItem.getLikeCount()));
                TextView textView5 = imMainContentBinding.tvCommentReplyCount;
                // The reply count is shown raw, while the like count goes through formatCount.
                textView5.setText(String.valueOf(feedMomentCommentUiItem.getReplyCount()));
                // Preview at most the first two replies
                List take = CollectionsKt.take((Iterable) feedMomentCommentUiItem.getReplies(), 2);
                // An empty preview still keeps the container visible when replyCount is positive.
                // A comment with 5 replies, none of them loaded, shows only the view-all text.
                boolean isEmpty = ((Collection) take).isEmpty();
                View view3 = imMainContentBinding.replyPreviewContainer;
                view3.setVisibility((isEmpty && feedMomentCommentUiItem.getReplyCount() <= 0) ? View.GONE : View.VISIBLE);
                View view4 = imMainContentBinding.tvReplyPreview2;
                View view5 = imMainContentBinding.tvReplyPreview1;
                // With no preview, both preview lines are hidden and the view-all label uses
                // replyCount alone.
                if (isEmpty) {
                    TextView textView7 = (TextView) view5;
                    textView7.setVisibility(View.GONE);
                    TextView textView8 = (TextView) view4;
                    textView8.setVisibility(View.GONE);
                    textView6.setText(((ConstraintLayout) view2).getContext().getString(2131952204, Integer.valueOf(feedMomentCommentUiItem.getReplyCount())));
                } else {
                    // The first preview line always shows in this branch. The second shows only
                    // when two replies are available.
                    TextView textView9 = (TextView) view5;
                    textView9.setVisibility(View.VISIBLE);
                    textView9.setText(ReplySpannableBuilder.buildReplyHeader((FeedMomentReplyUiItem) take.get(0)));
                    TextView textView10 = (TextView) view4;
                    textView10.setVisibility(take.size() > 1 ? View.VISIBLE : View.GONE);
                    if (take.size() > 1) {
                        textView10.setText(ReplySpannableBuilder.buildReplyHeader((FeedMomentReplyUiItem) take.get(1)));
                    }
                    // Math.max stops the label from under-counting when replyCount is smaller than
                    // the replies at hand: replyCount 1 with 2 loaded shows 2.
                    textView6.setText(((ConstraintLayout) view2).getContext().getString(2131952204, Integer.valueOf(Math.max(feedMomentCommentUiItem.getReplyCount(), take.size()))));
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2 = this.viewType;
        Function1 function1 = this.onLikeClick;
        Function1 function12 = this.onReplyClick;
        Function1 function13 = this.onDeleteClick;
        switch (i2) {
            case 0:
                MineHeaderBinding mineHeaderBindingForList = MineHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new CommentReplyAdapter(mineHeaderBindingForList, function12, function1, function13);
            default:
                ImMainContentBinding imMainContentBindingInflate = ImMainContentBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(2131558832, viewGroup, false));
                return new CommentViewHolder(imMainContentBindingInflate, function12, function1, function13);
        }
    }
}
