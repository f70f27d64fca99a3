package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
import O3.s_2;

import text.StringUtils;

import app.chat.privatespace.ClickDispatcher;
import app.emojipicker.ActionDispatcher;
import app.oss.OssAccessHelper;

import com.ixrivel.service.im.data.dao.DaoUtils;

import ui.binding.ContentBinding2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.R0_2;
import androidx.recyclerview.widget.l0_2;

import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for description image urls. A tap on any image goes through ClickDispatcher with code 18
 * and the url.
 */
public final class DescImageAdapter extends l0_2 {
   public final kotlin.jvm.functions.Function2 host;
   public final ArrayList urls = new ArrayList();

   public DescImageAdapter(ActionDispatcher host) {
      this.host = host;
   }

   /**
    * The items are copied in, so later edits to the caller's list do not show until the next call.
    * Every row is redrawn.
    */
   public void setUrls(List urls) {
      Intrinsics.checkNotNullParameter(urls, "urls");
      this.urls.clear();
      this.urls.addAll((Collection)urls);
      this.notifyDataSetChanged();
   }

   public int getItemCount() {
      return this.urls.size();
   }

   public void onBindViewHolder(R0_2 viewHolder, int position) {
      DescImageViewHolder holder = (DescImageViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Only a non-empty result of StringUtils.U starts a load. Otherwise the placeholder resource
      // is set directly.
      String url = StringUtils.U((String)this.urls.get(position)).toString();
      if (url.length() > 0) {
         ContentBinding2 binding = holder.binding;
         Context context = ((ImageView)binding.c).getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         ImageView imageView = (ImageView)binding.b;
         Intrinsics.checkNotNullExpressionValue(imageView, "ivDescImage");
         // No load when ActivityCompatHelper.assertValidRequest rejects the context, and the view
         // keeps whatever it showed before.
         if (ActivityCompatHelper.assertValidRequest(context)) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Clamped to at least 1 pixel so the size override never gets zero.
            if (width < 1) {
               width = 1;
            }

            U3.h_2 options = new U3.h_2();
            F3.b_2 format = F3.b_2.PREFER_ARGB_8888;
            options = (U3.h_2)options.s(s_2.f, format);
            options = (U3.h_2)options.s(Q3.j_2.a, format);
            options = (U3.h_2)options.i();
            // Width is the screen width. The height Integer.MIN_VALUE matches Glide's
            // original-size marker.
            U3.a_2 sized = options.l(width, Integer.MIN_VALUE);
            Intrinsics.checkNotNullExpressionValue(sized, "override(...)");
            U3.a_2 withPlaceholder = ((U3.h_2)sized).m(2131231057);
            Intrinsics.checkNotNullExpressionValue(withPlaceholder, "placeholder(...)");
            U3.a_2 withError = ((U3.h_2)withPlaceholder).g(2131231057);
            Intrinsics.checkNotNullExpressionValue(withError, "error(...)");
            com.bumptech.glide.b_2.c(context).f(context).d().L(OssAccessHelper.resolveRef(url)).a((U3.h_2)withError).I(imageView);
         }
      } else {
         ((ImageView)holder.binding.b).setImageResource(2131231057);
      }

      ((ImageView)holder.binding.b).setOnClickListener(new ClickDispatcher(18, url, this));
   }

   public R0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
      // The layout root must itself be the ImageView; it is passed as both fields of the binding.
      View view = DaoUtils.inflateLayout(parent, "parent", 2131558926, parent, false);
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      ImageView imageView = (ImageView)view;
      ContentBinding2 binding = new ContentBinding2(imageView, imageView);
      return new DescImageViewHolder(binding);
   }
}
