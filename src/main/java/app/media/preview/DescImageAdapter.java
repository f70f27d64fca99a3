/*
 * Shows a list of description image URLs as ImageViews in a RecyclerView. setUrls replaces the
 * whole list and redraws every row. onCreateViewHolder inflates a layout whose root must be an
 * ImageView and wraps it in a ContentBinding2 inside a DescImageViewHolder. onBindViewHolder loads
 * each non-empty URL with Glide at screen width, shows a fixed drawable when the URL is empty, and
 * gives every image a ClickDispatcher carrying the URL and this adapter.
 */
package app.media.preview;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import app.chat.privatespace.ClickDispatcher;
import app.oss.OssAccessHelper;

import com.ixrivel.service.im.data.dao.DaoUtils;

import ui.binding.ContentBinding2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DescImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final kotlin.jvm.functions.Function2 host;
   /**
    * Backing list for the rows, changed only by setUrls. It is cleared and the new URLs are copied
    * in, so the caller's list is not kept.
    */
   public final ArrayList urls = new ArrayList();

   public DescImageAdapter(kotlin.jvm.functions.Function2 host) {
      this.host = host;
   }

   public void setUrls(List urls) {
      Intrinsics.checkNotNullParameter(urls, "urls");
      this.urls.clear();
      this.urls.addAll((Collection)urls);
      this.notifyDataSetChanged();
   }

   public int getItemCount() {
      return this.urls.size();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      DescImageViewHolder holder = (DescImageViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The stored entry is passed through StringUtils.U before the emptiness check. An empty
      // result skips loading and shows the fixed drawable instead.
      String url = StringUtils.U((String)this.urls.get(position)).toString();
      if (url.length() > 0) {
         ContentBinding2 binding = holder.binding;
         Context context = ((ImageView)binding.rootView).getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         ImageView imageView = (ImageView)binding.contentView;
         Intrinsics.checkNotNullExpressionValue(imageView, "ivDescImage");
         // No request starts when assertValidRequest returns false, so the view keeps whatever
         // image it showed before.
         if (ActivityCompatHelper.assertValidRequest(context)) {
            // Width is raised to at least 1 so the size override below never gets zero or a
            // negative width.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            if (width < 1) {
               width = 1;
            }

            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
            options = options.set(com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT, format);
            options = options.set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, format);
            options = options.dontTransform();
            // The full display width is requested, with Integer.MIN_VALUE as height.
            // Integer.MIN_VALUE is Glide's original-size marker, so the height is not forced.
            com.bumptech.glide.request.RequestOptions sized = options.override(width, Integer.MIN_VALUE);
            Intrinsics.checkNotNullExpressionValue(sized, "override(...)");
            com.bumptech.glide.request.RequestOptions withPlaceholder = sized.placeholder(2131231057);
            Intrinsics.checkNotNullExpressionValue(withPlaceholder, "placeholder(...)");
            com.bumptech.glide.request.RequestOptions withError = withPlaceholder.error(2131231057);
            Intrinsics.checkNotNullExpressionValue(withError, "error(...)");
            com.bumptech.glide.Glide.with(context).load(OssAccessHelper.resolveRef(url)).apply(withError).into(imageView);
         }
      } else {
         ((ImageView)holder.binding.contentView).setImageResource(2131231057);
      }

      ((ImageView)holder.binding.contentView).setOnClickListener(new ClickDispatcher(18, url, this));
   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = DaoUtils.inflateLayout(parent, "parent", 2131558926, parent, false);
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      ImageView imageView = (ImageView)view;
      ContentBinding2 binding = new ContentBinding2(0, imageView, imageView);
      return new DescImageViewHolder(binding);
   }
}
