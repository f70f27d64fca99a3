/*
 * Fills a banner container from a list of operation ads. Ads without an image are dropped, the
 * rest are sorted by sortNo, and the container is hidden when none remain. Otherwise the banner's
 * existing AdBannerAdapter is reused unless the force flag, the loop mode or the ads' signature
 * calls for a new one, and the signature is stored on the container view for the next call.
 * Looping, auto-scroll and a circle indicator are turned on only when two or more ads remain.
 */
package ads;

import kotlin.jvm.functions.Function1;

import text.StringUtils;

import app.util3.BannerConfigurator;

import checks.NullChecks;

import collections.CollectionUtils2;


import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AdBannersKt {
    public static void bindBanners(View view, List ads, LifecycleOwner owner, Function1 onClick, boolean forceRebind) {
        String previousSignature;
        NullChecks.checkParameter(ads, "ads");
        // The banner and placeholder are looked up inside view by id, so view must contain both.
        Banner banner = (Banner) view.findViewById(2131361920);
        View placeholder = view.findViewById(2131364781);
        // Only ads with an image can be shown.
        ArrayList withImage = new ArrayList<>();
        for (Object ad : (Iterable) ads) {
            if (!StringUtils.isBlank(((OperationAd) ad).imageUrl)) {
                withImage.add(ad);
            }
        }
        List<OperationAd> sorted = CollectionUtils2.sortedWith(withImage, java.util.Comparator.comparingInt((OperationAd ad) -> ad.sortNo));
        if (sorted.isEmpty()) {
            // Auto-scroll is stopped while the view is hidden.
            view.setVisibility(View.GONE);
            banner.stop();
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setContentDescription(view.getContext().getString(2131951903));
        NullChecks.checkNotNull(placeholder);
        placeholder.setVisibility(View.GONE);
        if (owner != null) {
            banner.addBannerLifecycleObserver(owner);
        }
        NullChecks.checkNotNull(banner);
        BannerConfigurator.INSTANCE.setupBanner(banner);
        // One ad gives a still page; two or more give a looping, auto-scrolling carousel.
        boolean loop = sorted.size() > 1;
        // Signature of the bound ads; the adapter is rebuilt only when it changes.
        String signature = CollectionUtils2.joinToString(sorted, "|", null, null, SummaryFormatter.Companion.getInstance(), 30);
        Object tag = view.getTag(2131364275);
        if (tag instanceof String) {
            previousSignature = (String) tag;
        } else {
            previousSignature = null;
        }
        BannerAdapter adapter = banner.getAdapter();
        AdBannerAdapter adBannerAdapter = null;
        if (adapter instanceof AdBannerAdapter) {
            adBannerAdapter = (AdBannerAdapter) adapter;
        }
        // A new adapter is built when the caller forces it, when no AdBannerAdapter is bound, when
        // the banner's infinite-loop setting differs from the wanted one (for example going from
        // one ad to three), or when the stored signature differs from the new one.
        if (forceRebind || adBannerAdapter == null || banner.isInfiniteLoop() != loop || !NullChecks.areEqual(previousSignature, signature)) {
            // With an adapter already bound, the banner is destroyed and then given the observer
            // and setup again before the new adapter replaces it.
            if (adBannerAdapter != null) {
                banner.destroy();
                if (owner != null) {
                    banner.addBannerLifecycleObserver(owner);
                }
                BannerConfigurator.INSTANCE.setupBanner(banner);
            }
            banner.setAdapter(new AdBannerAdapter(CollectionUtils2.toMutableList((Collection) sorted)), loop);
        }
        // Data is set on every call, even when the adapter is kept.
        banner.setDatas(sorted);
        view.setTag(2131364275, signature);
        // A new listener is set on each call, so clicks always reach the latest onClick.
        banner.setOnBannerListener(new AdClickListener(view, onClick));
        banner.isAutoLoop(loop);
        if (loop) {
            ViewPager2 viewPager2 = banner.getViewPager2();
            int size = sorted.size();
            // Keeps every page alive off screen; three ads give a limit of 3.
            viewPager2.setOffscreenPageLimit(size >= 1 ? size : 1);
            banner.setIndicator(new CircleIndicator(view.getContext()));
            banner.setIndicatorGravity(2);
            float density = view.getResources().getDisplayMetrics().density;
            // Margins scale with screen density; at density 2.0 the third and fourth margins are
            // 20 and 16 pixels.
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, (int) (10 * density), (int) (8 * density)));
            banner.setIndicatorNormalColor(Color.parseColor("#99FFFFFF"));
            banner.setIndicatorSelectedColor(Color.parseColor("#FF333333"));
            banner.start();
            return;
        }
        banner.stop();
    }
}
