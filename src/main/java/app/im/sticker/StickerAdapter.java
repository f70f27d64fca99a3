/*
 * Shows a list of CallInviteListener entries, each either the AddItem tile or a StickerItem
 * thumbnail. getItemViewType gives 1 for the add tile and 2 for stickers. onCreateViewHolder picks
 * AddViewHolder for 1 and StickerViewHolder for anything else, and onBindViewHolder sets the click
 * handlers and loads the images. The add tile always opens sticker management through a fixed
 * navigator action, while sticker taps and long presses go to the two callbacks passed in.
 */
package app.im.sticker;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.ListAdapter;
import app.chat2.StickerManageNavigator;

public final class StickerAdapter extends ListAdapter {

    // region Parameters
    public final kotlin.jvm.functions.Function0 onAddClick;
    public final kotlin.jvm.functions.Function1 onStickerClick;
    public final kotlin.jvm.functions.Function1 onStickerLongClick;
    // endregion

    // region Constructor
    public StickerAdapter(
            kotlin.jvm.functions.Function1 onStickerClick,
            kotlin.jvm.functions.Function1 onStickerLongClick) {
        super(StickerItemDiffCallback.instance);
        // Not a constructor argument: every adapter uses the same navigator action for the add
        // tile.
        this.onAddClick = StickerManageNavigator.OPEN_STICKER_MANAGE;
        this.onStickerClick = onStickerClick;
        this.onStickerLongClick = onStickerLongClick;
    }
    // endregion

    // region Override Properties
    @Override
    public int getItemViewType(int position) {
        // Any other CallInviteListener subtype throws, so a new entry type needs a number here and
        // a holder in onCreateViewHolder.
        var item = (CallInviteListener) getItem(position);
        if (item instanceof AddItem) {
            return 1;
        } else if (item instanceof StickerItem) {
            return 2;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        var item = (CallInviteListener) getItem(position);
        if (item instanceof AddItem) {
            var viewHolder = (AddViewHolder)
				holder;
            var onAddClick = this.onAddClick;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAddClick, "onAddClick");
            viewHolder.itemView.setOnClickListener(v -> onAddClick.invoke());
        } else if (item instanceof StickerItem) {
            var viewHolder = (StickerViewHolder)
				 holder;
            var sticker = ((StickerItem) item).data;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sticker, "sticker");
            var onClick = this.onStickerClick;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
            var onLongClick = this.onStickerLongClick;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");

            var imageView = viewHolder.thumbnail;
            var requestManager = Glide.with(imageView);
            var context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The image source is the file the sticker resolves for this context, and Glide loads
            // it asynchronously into the view.
            var file = sticker.resolveFile(context);
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // image. The radius is the same one the holder uses for its outline clip.
            requestManager.as(Drawable.class)
                .load(file)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
					new com.bumptech.glide.load.resource.bitmap.RoundedCorners(viewHolder.cornerRadius))
                .into(imageView);

            // Each bind replaces both listeners, so a recycled holder reports the sticker it now
            // shows and not an earlier one.
            viewHolder.itemView.setOnClickListener(v -> onClick.invoke(sticker));
            viewHolder.itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press, so the plain click does not also fire.
                onLongClick.invoke(sticker);
                return true;
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                      int viewType) {
        var holder = (RecyclerView.ViewHolder) null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        var inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            var view = inflater.inflate(
                2131558791,
                parent, false
            );
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            holder = new AddViewHolder(view);
        } else {
            var view = inflater.inflate(
                2131558790,
                parent, false
            );
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            holder = new StickerViewHolder(view);
        }
        return holder;
    }
    //endregion
}
