/*
 * Shows a strip of thumbnail URLs and keeps one selected index, which onBindViewHolder turns into
 * a stroke on that card. setItems replaces the list and clamps the starting index. select moves
 * the mark and redraws only the old and new rows. Each bound card gets a ClickDispatcher carrying
 * its holder and this adapter.
 */
package app.media.preview;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import runtime.ListUtils;
import text.StringUtils;

import app.chat.privatespace.ClickDispatcher;
import app.location2.MediaPermissionHelper;
import app.ui.binding.BannerTitleBinding;
import app.util3.RangeUtilsKt;

import com.ixrivel.service.im.data.dao.DaoUtils;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for gallery thumbnails; the selected thumbnail is drawn with a stroke.
 */
public final class GalleryThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final kotlin.jvm.functions.Function1 onSelect;
   public final ArrayList thumbs = new ArrayList();
   /**
    * Stays between 0 and the last index while the list is non-empty. With an empty list, setItems
    * sets it to 0.
    */
   public int selectedIndex;

   public GalleryThumbAdapter(kotlin.jvm.functions.Function1 onSelect) {
      this.onSelect = onSelect;
   }

   /**
    * Selects a thumbnail, clamped to the valid range.
    */
   public final void select(int index) {
      // An empty list leaves the index as it is. The upper bound of the clamp comes from
      // ListUtils.g on the list.
      if (!this.thumbs.isEmpty()) {
         int clamped = RangeUtilsKt.coerceInInt(index, 0, ListUtils.g(this.thumbs));
         if (clamped != this.selectedIndex) {
            int previous = this.selectedIndex;
            this.selectedIndex = clamped;
            // Both rows are redrawn: the old one to drop its stroke and the new one to draw it.
            // Picking the current index changes nothing.
            this.notifyItemChanged(previous);
            this.notifyItemChanged(this.selectedIndex);
         }
      }
   }

   public final void setItems(int index, List items) {
      this.thumbs.clear();
      this.thumbs.addAll((Collection)items);
      // For example, three items and index 5 give lastIndex 2 and selection 2. No items give
      // lastIndex 0 and selection 0.
      int lastIndex = items.size() - 1;
      if (lastIndex < 0) {
         lastIndex = 0;
      }

      this.selectedIndex = RangeUtilsKt.coerceInInt(index, 0, lastIndex);
      this.notifyDataSetChanged();
   }

   public int getItemCount() {
      return this.thumbs.size();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      CardViewHolder holder = (CardViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      String url = (String)this.thumbs.get(position);
      boolean selected;
      if (position == this.selectedIndex) {
         selected = true;
      } else {
         selected = false;
      }

      Intrinsics.checkNotNullParameter(url, "url");
      int strokeWidth;
      BannerTitleBinding binding = holder.binding;
      if (selected) {
         // The stroke is one density-independent pixel, truncated and raised to at least 1.
         // Density 2.75 gives 2, and density 0.75 gives 0, then 1.
         int width = (int)(((MaterialCardView)binding.c).getResources().getDisplayMetrics().density * 1.0F);
         strokeWidth = width;
         if (width < 1) {
            strokeWidth = 1;
         }
      } else {
         strokeWidth = 0;
      }

      ((MaterialCardView)binding.d).setStrokeWidth(strokeWidth);
      boolean hasUrl;
      // A URL is loaded only when StringUtils.v returns false for it. Otherwise the fixed drawable
      // is shown directly.
      if (!StringUtils.v(url)) {
         hasUrl = true;
      } else {
         hasUrl = false;
      }

      if (hasUrl) {
         MediaPermissionHelper imageLoader = MediaPermissionHelper.quaternaryInstance;
         Context context = ((MaterialCardView)binding.c).getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         ImageView thumbView = (ImageView)binding.b;

         Intrinsics.checkNotNullExpressionValue(thumbView, "ivGalleryThumb");
         MediaPermissionHelper.loadImage(imageLoader, context, url, thumbView, 2131231057, 2131231057, false, false, 480);
      } else {
         ((ImageView)binding.b).setImageResource(2131231057);
      }

      // A new listener is set on each bind, replacing the one left by an earlier binding of this
      // card.
      holder.itemView.setOnClickListener(new ClickDispatcher(20, holder, this));
   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = DaoUtils.inflateLayout(parent, "parent", 2131558927, parent, false);
      MaterialCardView card = (MaterialCardView)view;
      ImageView thumbView = (ImageView)ViewBindings.findChildViewById(view, 2131362779);
      if (thumbView != null) {
         // The card is passed twice. A missing thumbnail child makes creation fail with that
         // child's resource name in the message.
         return new CardViewHolder(new BannerTitleBinding(card, card, thumbView, 5));
      } else {
         String resourceName = view.getResources().getResourceName(2131362779);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }
}
