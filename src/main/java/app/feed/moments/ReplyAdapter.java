/*
 * RecyclerView adapter for comment replies. It keeps its own copy of the reply list, inflates one
 * MineHeaderBinding row per holder, and on bind fills in the avatar, nickname, time, content and
 * like state. Clicks are wired to three callbacks given at construction: reply, like and delete.
 * The holders carry the callbacks, and the ReplyClickListener objects created on each bind carry
 * the item.
 */
package app.feed.moments;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui2.FeedTextFormatter;
import app.feed.ui2.MomentViewBindings;
import app.feed.ui2.ReplySpannableBuilder;
import app.ui.binding.MineHeaderBinding;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem;


import java.util.ArrayList;
import java.util.List;

public final class ReplyAdapter extends RecyclerView.Adapter {
    public final Function1 onReplyClick;
    public final Function1 onLikeClick;
    public final Function1 onDeleteClick;
    /**
     * Owned by the adapter; submitList replaces its contents instead of keeping the caller's list.
     */
    public final ArrayList<FeedMomentReplyUiItem> replies = new ArrayList<>();

    public ReplyAdapter(Function1<FeedMomentReplyUiItem, kotlin.Unit> function1, Function1<FeedMomentReplyUiItem, kotlin.Unit> function12, Function1<FeedMomentReplyUiItem, kotlin.Unit> function13) {
        this.onReplyClick = function1;
        this.onLikeClick = function12;
        this.onDeleteClick = function13;
    }

    /**
     * Copies the given list and redraws every row. There is no diffing, so even a change to one
     * item rebinds all rows.
     */
    public final void submitList(List<FeedMomentReplyUiItem> replies) {
        this.replies.clear();
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.replies.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReplyViewHolder holder = (ReplyViewHolder) viewHolder;
        FeedMomentReplyUiItem feedMomentReplyUiItem2 = this.replies.get(i);
        MineHeaderBinding mineHeaderBinding = holder.binding;
        ImageView ivReplyAvatar = mineHeaderBinding.ivReplyAvatar;
        MomentViewBindings.bindAvatar(ivReplyAvatar, feedMomentReplyUiItem2.getUserId(), feedMomentReplyUiItem2.getAvatarUrl(), feedMomentReplyUiItem2.getAvatarRes(), 0L);
        TextView tvReplyDelete = (TextView) mineHeaderBinding.tvReplyDelete;
        // The delete action invokes the holder's delete callback with this row's reply, and
        // bindOwnerAction also receives that reply's user id.
        MomentViewBindings.bindOwnerAction(tvReplyDelete, feedMomentReplyUiItem2.getUserId(), () -> {
            holder.onDeleteClick.invoke(feedMomentReplyUiItem2);
            return kotlin.Unit.INSTANCE;
        });
        ((TextView) mineHeaderBinding.tvReplyNickname).setText(feedMomentReplyUiItem2.getNickname());
        ((TextView) mineHeaderBinding.tvReplyTime).setText(feedMomentReplyUiItem2.getTimeLabel());
        ((TextView) mineHeaderBinding.tvReplyContent).setText(ReplySpannableBuilder.buildReplyContent(feedMomentReplyUiItem2));
        ImageView ivReplyLike = (ImageView) mineHeaderBinding.ivReplyLike;
        // The icon switches between two drawable resources depending on liked.
        ivReplyLike.setImageResource(feedMomentReplyUiItem2.getLiked() ? 2131232193 : 2131232192);
        TextView tvReplyLikeCount = (TextView) mineHeaderBinding.tvReplyLikeCount;
        List countUnits = FeedTextFormatter.dateFormatPatterns;
        // FeedTextFormatter.formatCount turns the raw like count into the label text.
        tvReplyLikeCount.setText(FeedTextFormatter.formatCount(feedMomentReplyUiItem2.getLikeCount()));
        // Listeners are recreated on every bind, so each click reports the reply now at this
        // position and not one bound earlier to a recycled holder.
        ReplyClickListener replyClickListener = new ReplyClickListener(holder, feedMomentReplyUiItem2, 0);
        mineHeaderBinding.replyBody.setOnClickListener(replyClickListener);
        // The like icon (kind 1) and the like count (kind 2) both lead to the like callback.
        ivReplyLike.setOnClickListener(new ReplyClickListener(holder, feedMomentReplyUiItem2, 1));
        tvReplyLikeCount.setOnClickListener(new ReplyClickListener(holder, feedMomentReplyUiItem2, 2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        MineHeaderBinding mineHeaderBindingInflate = MineHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // The view type argument is not used: every row gets the same layout and the same three
        // callbacks.
        return new ReplyViewHolder(mineHeaderBindingInflate, this.onReplyClick, this.onLikeClick, this.onDeleteClick);
    }
}
