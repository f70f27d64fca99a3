/*
 * Handles banner clicks on the mall home by treating the clicked item as an AdvertisementItem and
 * asking MallMainFragment to open the jump target for its cfgId.
 */
package app.mall.main;

import com.ixrivel.feature.mall.data.AdvertisementItem;
import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.youth.banner.listener.OnBannerListener;

public final class BannerClickListener implements OnBannerListener {
    public final MallMainFragment fragment;

    public BannerClickListener(MallMainFragment mallMainFragment) {
        this.fragment = mallMainFragment;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        // Assumes every banner data item is an AdvertisementItem; any other type throws
        // ClassCastException here.
        AdvertisementItem advertisementItem = (AdvertisementItem) data;
        this.fragment.openJumpUrl(advertisementItem.getCfgId());
    }
}
