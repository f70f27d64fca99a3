/*
 * Maps a fixed int index to one click action, so a single listener class can serve many buttons
 * across screens. Most indices forward the clicked view to a static handler on an activity or
 * fragment, four open route paths, and three do nothing. The index is final and chosen at
 * construction, so each listener always performs the same action.
 */
package app.mainguide;

import app.im.conversationgroup.ImMainFragment2;
import app.chat2.FullscreenNoticeFragment;
import app.format.TeenModeDialog;
import app.util3.Router;

import android.view.View;

import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceForgotPasswordActivity;
import com.ixrivel.feature.im.publicspace.contact.AddFriendActivity;
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity;
import com.ixrivel.feature.im.publicspace.home.ImMainFragment;
import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity;
import com.ixrivel.feature.mall.ui.points.EvteLioActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletActivity;
import com.alibaba.android.arouter.launcher.ARouter;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Explicit cases cover 0 to 28; any other value, negatives included, reaches the default
     * withdraw action.
     */
    public final int index;

    public NavClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            // Indices 0, 1 and 13 perform no action. A view given such a listener still becomes
            // clickable and consumes the tap; MainGuideController uses index 0 on its scrim for
            // exactly that.
            case 0:
                return;
            case 1:
                int modeDefault = TeenModeDialog.STABILITY;
                return;
            case 2:
                FeedDiscoverLandscapeFullscreenActivity.noOpClick(view);
                return;
            case 3:
                PrivateSpaceForgotPasswordActivity.ignoreClick(view);
                return;
            case 4:
                // Indices 4 and 6 both open phone contacts, through AddFriendActivity and
                // ContactsActivity respectively.
                AddFriendActivity.openPhoneContacts(view);
                return;
            case 5:
                AddFriendActivity.openAddFriendSearch(view);
                return;
            case 6:
                ContactsActivity.openPhoneContacts(view);
                return;
            case 7:
                ImMainFragment.onSearchClick(view);
                return;
            case 8:
                ImMainFragment.onContactsClick(view);
                return;
            // Cases 9 to 12 navigate by route path. Only 9 goes through ARouter itself; the others use
            // Router.
            case 9:
                int i = ImMainFragment2.ZERO;
                ARouter.getInstance().getClass();
                // Builds a route to the nearby mall path and navigates at once, with no extras or
                // callback.
                ARouter.getInstance().build("/mall/nearby").navigation();
                return;
            case 10:
                int i2 = ImMainFragment2.ZERO;
                // Indices 10, 11 and 12 differ only in the notification path passed to
                // Router.navigateTo: likes, followers, comments.
                Router.navigateTo("/feed/notification/likes");
                return;
            case 11:
                int i3 = ImMainFragment2.ZERO;
                Router.navigateTo("/feed/notification/followers");
                return;
            case 12:
                int i4 = ImMainFragment2.ZERO;
                Router.navigateTo("/feed/notification/comments");
                return;
            case 13:
                int defaultStyle = FullscreenNoticeFragment.DEFAULT_STYLE;
                return;
            case 14:
                // Indices 14 to 17 delegate to MallMainFragment handlers for the subsidy channel,
                // seckill slot, seckill channel and cart.
                MallMainFragment.openSubsidyChannel(view);
                return;
            case 15:
                MallMainFragment.openSeckillFromSlot(view);
                return;
            case 16:
                MallMainFragment.openSeckillChannel(view);
                return;
            case 17:
                MallMainFragment.openCart(view);
                return;
            case 18:
                MallMerchantProfileActivity.onProfileActionClick(view);
                return;
            case 19:
                MallMerchantProfileActivity.onProfileMenuClick(view);
                return;
            case 20:
                EvteLioActivity.openPointsDetail(view);
                return;
            case 21:
                MallProductDetailActivity.onCustomerServiceClick(view);
                return;
            case 22:
                MallShopHomeActivity.onCustomerServiceClick(view);
                return;
            case 23:
                // Indices 23 to 28 each map to one MallSpiritWorkbenchActivity action.
                MallSpiritWorkbenchActivity.onPurchaseClick(view);
                return;
            case 24:
                MallSpiritWorkbenchActivity.onInventoryClick(view);
                return;
            case 25:
                MallSpiritWorkbenchActivity.onMiscTileClick(view);
                return;
            case 26:
                MallSpiritWorkbenchActivity.onSecurityGuardClick(view);
                return;
            case 27:
                MallSpiritWorkbenchActivity.onRechargeClick(view);
                return;
            case 28:
                MallSpiritWorkbenchActivity.onIncomeDetailClick(view);
                return;
            default:
                // Default branch, so a listener built with 29 or any other unlisted index opens
                // withdrawal.
                MallWalletActivity.openWithdraw(view);
                return;
        }
    }
}
