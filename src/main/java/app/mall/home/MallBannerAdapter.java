/*
 * Banner adapter that gives each advertisement a full-size, stretched ImageView and loads the
 * item's trimmed image URL into it, falling back to a fixed drawable resource when the URL is
 * blank.
 */
package app.mall.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.location2.MediaPermissionHelper;

import com.ixrivel.feature.mall.data.AdvertisementItem;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 商城 Banner 适配器。
 */
public final class MallBannerAdapter extends BannerAdapter<AdvertisementItem, BannerViewHolder> {
    public MallBannerAdapter(List<AdvertisementItem> banners) {
        super(banners);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // FIT_XY stretches the image to fill both dimensions regardless of its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdvertisementItem data, int position, int size) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");
        Context context = holder.itemView.getContext();
        // Trimming means a URL of only whitespace counts as empty, and " a.png " is compared and
        // loaded as "a.png".
        String url = StringsKt.trim(data.getItemImageUrl()).toString();
        ImageView imageView = holder.imageView;

        // 已绑定同一地址时跳过，避免重复加载图片。
        Object boundTag = imageView.getTag();
        if (url.length() > 0 && Intrinsics.areEqual(boundTag, url)) {
            return;
        }
        // An empty URL clears the tag, so a later real URL is never skipped by the check above.
        imageView.setTag(url.length() == 0 ? null : url);

        if (url.length() > 0) {
            Intrinsics.checkNotNull(context);
            MediaPermissionHelper.loadImage(
                    null,
                    context,
                    url,
                    holder.imageView,
                    2131231456,
                    2131231456,
                    false,
                    true,
                    384
            );
            return;
        }
        // Without a URL, the same drawable resource is shown directly and no load is started.
        holder.imageView.setImageResource(2131231456);
    }
}
