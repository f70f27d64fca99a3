/*
 * RecyclerView ViewHolder for a reply row. It holds the row binding and three callbacks that
 * ReplyClickListener calls with the row's item.
 */
package feed.moments.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MineHeaderBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CommentReplyAdapter extends RecyclerView.ViewHolder {
    public final MineHeaderBinding binding;
    public final Function1 onReplyClick;
    public final Function1 onLikeClick;
    public final Function1 onDeleteClick;

    /**
     * The binding's root becomes the itemView. All three callbacks must be non-null or the
     * constructor throws.
     */
    public CommentReplyAdapter(MineHeaderBinding mineHeaderBinding, Function1 function1, Function1 function12, Function1 function13) {
        super(mineHeaderBinding.getRoot());
        Intrinsics.checkNotNullParameter(function1, "onReplyClick");
        Intrinsics.checkNotNullParameter(function12, "onLikeClick");
        Intrinsics.checkNotNullParameter(function13, "onDeleteClick");
        this.binding = mineHeaderBinding;
        this.onReplyClick = function1;
        this.onLikeClick = function12;
        this.onDeleteClick = function13;
    }
}
