/*
 * Binds operation ads to a carousel banner. Each page is a full-size ImageView held in an
 * AdViewHolder, and onBindView loads the ad's trimmed image URL into it, or shows a fixed drawable
 * when the URL is empty. The ImageView's tag records the URL last bound, so rebinding the same
 * holder with the same URL skips loading.
 */
package ads;

import app.location2.MediaPermissionHelper;

import checks.NullChecks;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public final class AdBannerAdapter extends BannerAdapter {
    public AdBannerAdapter(List list) {
        super(list);
    }

    @Override
    public final void onBindView(Object holder, Object data, int position, int size) {
        String str;
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        OperationAd operationAd = (OperationAd) data;
        NullChecks.checkParameter(adViewHolder, "holder");
        NullChecks.checkParameter(operationAd, "data");
        Context context = adViewHolder.itemView.getContext();
        String url = StringsKt.trim(operationAd.imageUrl).toString();
        int length = url.length();
        ImageView imageView = adViewHolder.imageView;
        // The tag holds the URL already shown, so an unchanged image is not reloaded.
        if (length <= 0 || !NullChecks.areEqual(imageView.getTag(), url)) {
            // For an empty URL the tag is cleared to null, so a later non-empty URL never matches
            // it and is always loaded. For example, tag "a.png" with URL "a.png" skips this block,
            // while URL "" clears the tag and sets the drawable.
            if (url.length() == 0) {
                str = null;
            } else {
                str = url;
            }
            imageView.setTag(str);
            if (url.length() > 0) {
                MediaPermissionHelper quaternaryInstance = MediaPermissionHelper.quaternaryInstance;
                NullChecks.checkNotNull(context);
                // Returns right after starting the load, so the fixed drawable below is set only
                // for an empty URL.
                MediaPermissionHelper.loadImage(quaternaryInstance, context, url, adViewHolder.imageView, 2131231055, 2131231055, false, true, 384);
                return;
            }
            imageView.setImageResource(2131231055);
        }
    }

    @Override
    public final Object onCreateHolder(ViewGroup parent, int viewType) {
        NullChecks.checkParameter(parent, "parent");
        ImageView imageView = new ImageView(parent.getContext());
        // FIT_XY stretches the image to fill the page
        // whatever its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new AdViewHolder(imageView);
    }
}
