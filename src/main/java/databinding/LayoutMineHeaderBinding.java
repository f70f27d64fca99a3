package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrivel.app.R;

/**
 * The profile header shared by the mine tab and a friend's profile: cover pager with its dots and
 * play button, toolbar, avatar, badges, follow and fans counts, quick actions and the shop card.
 */
public final class LayoutMineHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager2 vpMineCover;
    public final ImageView ivMineCoverPlay;
    public final FrameLayout flMineCoverContainer;
    public final LinearLayout layoutMineCoverDots;
    public final View viewMineCoverStatusBar;
    public final LinearLayout layoutMineToolbar;
    public final FrameLayout layoutMineAvatarWrap;
    public final FrameLayout avatarCard;
    public final ImageView settingsEntry;
    public final ImageView qrCodeEntry;
    public final ImageView messageIcon;
    public final ImageView ivMineSpiritBadge;
    public final ImageView spiritVerifiedBadge;
    public final ImageView rLevelBadge;
    public final ImageView miPink;
    public final ImageView ivExpand;
    public final ImageView ivBrandBadge;
    public final FrameLayout flBrandExtra;
    public final ImageView ivFriendRemarkEdit;
    public final LinearLayout brandCityContainer;
    public final LinearLayout llFollowingStat;
    public final TextView followingCount;
    public final LinearLayout llFollowerStat;
    public final TextView fansCount;
    public final LinearLayout llIntegrityBrowse;
    public final LinearLayout layoutFriendProfileActions;
    public final TextView btnFriendProfileChat;
    public final LinearLayout layoutFriendProfileFollow;
    /** The friend profile's follow and add-friend actions (icon and label each), inside the actions row. */
    public final ImageView ivFriendProfileFollow;
    public final TextView tvFriendProfileFollow;
    public final LinearLayout layoutFriendProfileAddFriend;
    public final ImageView ivFriendProfileAddFriend;
    public final TextView tvFriendProfileAddFriend;
    public final LinearLayout quickMessage;
    public final LinearLayout quickRelease;
    public final LinearLayout quickFollow;
    public final LinearLayout quickFans;
    public final LinearLayout quickShop;
    public final LinearLayout welfareShortcutRow;
    public final LinearLayout pluginShortcutRow;
    public final FrameLayout noviceGuide;
    public final FrameLayout diamondPlaceholder;
    public final LinearLayout storeCardContainer;
    public final TextView storeName;
    public final TextView storeScore;
    public final TextView storeSales;
    public final ImageView storeProductImg1;
    public final ImageView storeProductImg2;
    public final ImageView storeProductImg3;
    public final ImageView storeProductImg4;
    public final TextView storeVisitBtn;
    /** The profile's name (the first commit's header binding calls it serviceText). */
    public final TextView serviceText;

    public LayoutMineHeaderBinding(LinearLayout rootView, ViewPager2 vpMineCover, ImageView ivMineCoverPlay, FrameLayout flMineCoverContainer, LinearLayout layoutMineCoverDots, View viewMineCoverStatusBar, LinearLayout layoutMineToolbar, FrameLayout layoutMineAvatarWrap, FrameLayout avatarCard, ImageView settingsEntry, ImageView qrCodeEntry, ImageView messageIcon, ImageView ivMineSpiritBadge, ImageView spiritVerifiedBadge, ImageView rLevelBadge, ImageView miPink, ImageView ivExpand, ImageView ivBrandBadge, FrameLayout flBrandExtra, ImageView ivFriendRemarkEdit, LinearLayout brandCityContainer, LinearLayout llFollowingStat, TextView followingCount, LinearLayout llFollowerStat, TextView fansCount, LinearLayout llIntegrityBrowse, LinearLayout layoutFriendProfileActions, TextView btnFriendProfileChat, LinearLayout layoutFriendProfileFollow, LinearLayout quickMessage, LinearLayout quickRelease, LinearLayout quickFollow, LinearLayout quickFans, LinearLayout quickShop, LinearLayout welfareShortcutRow, LinearLayout pluginShortcutRow, FrameLayout noviceGuide, FrameLayout diamondPlaceholder, LinearLayout storeCardContainer, TextView storeName, TextView storeScore, TextView storeSales, ImageView storeProductImg1, ImageView storeProductImg2, ImageView storeProductImg3, ImageView storeProductImg4, TextView storeVisitBtn) {
        this.rootView = rootView;
        this.vpMineCover = vpMineCover;
        this.ivMineCoverPlay = ivMineCoverPlay;
        this.flMineCoverContainer = flMineCoverContainer;
        this.layoutMineCoverDots = layoutMineCoverDots;
        this.viewMineCoverStatusBar = viewMineCoverStatusBar;
        this.layoutMineToolbar = layoutMineToolbar;
        this.layoutMineAvatarWrap = layoutMineAvatarWrap;
        this.avatarCard = avatarCard;
        this.settingsEntry = settingsEntry;
        this.qrCodeEntry = qrCodeEntry;
        this.messageIcon = messageIcon;
        this.ivMineSpiritBadge = ivMineSpiritBadge;
        this.spiritVerifiedBadge = spiritVerifiedBadge;
        this.rLevelBadge = rLevelBadge;
        this.miPink = miPink;
        this.ivExpand = ivExpand;
        this.ivBrandBadge = ivBrandBadge;
        this.flBrandExtra = flBrandExtra;
        this.ivFriendRemarkEdit = ivFriendRemarkEdit;
        this.brandCityContainer = brandCityContainer;
        this.llFollowingStat = llFollowingStat;
        this.followingCount = followingCount;
        this.llFollowerStat = llFollowerStat;
        this.fansCount = fansCount;
        this.llIntegrityBrowse = llIntegrityBrowse;
        this.layoutFriendProfileActions = layoutFriendProfileActions;
        this.btnFriendProfileChat = btnFriendProfileChat;
        this.layoutFriendProfileFollow = layoutFriendProfileFollow;
        this.ivFriendProfileFollow = ViewBindings.findChildViewById(layoutFriendProfileFollow, R.id.iv_friend_profile_follow);
        this.tvFriendProfileFollow = ViewBindings.findChildViewById(layoutFriendProfileFollow, R.id.tv_friend_profile_follow);
        this.layoutFriendProfileAddFriend = ViewBindings.findChildViewById(layoutFriendProfileActions, R.id.layout_friend_profile_add_friend);
        this.ivFriendProfileAddFriend = ViewBindings.findChildViewById(layoutFriendProfileAddFriend, R.id.iv_friend_profile_add_friend);
        this.tvFriendProfileAddFriend = ViewBindings.findChildViewById(layoutFriendProfileAddFriend, R.id.tv_friend_profile_add_friend);
        this.quickMessage = quickMessage;
        this.quickRelease = quickRelease;
        this.quickFollow = quickFollow;
        this.quickFans = quickFans;
        this.quickShop = quickShop;
        this.welfareShortcutRow = welfareShortcutRow;
        this.pluginShortcutRow = pluginShortcutRow;
        this.noviceGuide = noviceGuide;
        this.diamondPlaceholder = diamondPlaceholder;
        this.storeCardContainer = storeCardContainer;
        this.storeName = storeName;
        this.storeScore = storeScore;
        this.storeSales = storeSales;
        this.storeProductImg1 = storeProductImg1;
        this.storeProductImg2 = storeProductImg2;
        this.storeProductImg3 = storeProductImg3;
        this.storeProductImg4 = storeProductImg4;
        this.storeVisitBtn = storeVisitBtn;
        this.serviceText = ViewBindings.findChildViewById(rootView, R.id.service_text);
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMineHeaderBinding bind(View root) {
        ViewPager2 vpMineCover = ViewBindings.findChildViewById(root, R.id.vp_mine_cover);
        ImageView ivMineCoverPlay = ViewBindings.findChildViewById(root, R.id.iv_mine_cover_play);
        FrameLayout flMineCoverContainer = ViewBindings.findChildViewById(root, R.id.fl_mine_cover_container);
        LinearLayout layoutMineCoverDots = ViewBindings.findChildViewById(root, R.id.layout_mine_cover_dots);
        View viewMineCoverStatusBar = ViewBindings.findChildViewById(root, R.id.view_mine_cover_status_bar);
        LinearLayout layoutMineToolbar = ViewBindings.findChildViewById(root, R.id.layout_mine_toolbar);
        FrameLayout layoutMineAvatarWrap = ViewBindings.findChildViewById(root, R.id.layout_mine_avatar_wrap);
        FrameLayout avatarCard = ViewBindings.findChildViewById(root, R.id.avatar_card);
        ImageView settingsEntry = ViewBindings.findChildViewById(root, R.id.settings_entry);
        ImageView qrCodeEntry = ViewBindings.findChildViewById(root, R.id.qr_code_entry);
        ImageView messageIcon = ViewBindings.findChildViewById(root, R.id.message_icon);
        ImageView ivMineSpiritBadge = ViewBindings.findChildViewById(root, R.id.iv_mine_spirit_badge);
        ImageView spiritVerifiedBadge = ViewBindings.findChildViewById(root, R.id.spirit_verified_badge);
        ImageView rLevelBadge = ViewBindings.findChildViewById(root, R.id.r_level_badge);
        ImageView miPink = ViewBindings.findChildViewById(root, R.id.mi_pink);
        ImageView ivExpand = ViewBindings.findChildViewById(root, R.id.iv_expand);
        ImageView ivBrandBadge = ViewBindings.findChildViewById(root, R.id.iv_brand_badge);
        FrameLayout flBrandExtra = ViewBindings.findChildViewById(root, R.id.fl_brand_extra);
        ImageView ivFriendRemarkEdit = ViewBindings.findChildViewById(root, R.id.iv_friend_remark_edit);
        LinearLayout brandCityContainer = ViewBindings.findChildViewById(root, R.id.brand_city_container);
        LinearLayout llFollowingStat = ViewBindings.findChildViewById(root, R.id.ll_following_stat);
        TextView followingCount = ViewBindings.findChildViewById(root, R.id.following_count);
        LinearLayout llFollowerStat = ViewBindings.findChildViewById(root, R.id.ll_follower_stat);
        TextView fansCount = ViewBindings.findChildViewById(root, R.id.fans_count);
        LinearLayout llIntegrityBrowse = ViewBindings.findChildViewById(root, R.id.ll_integrity_browse);
        LinearLayout layoutFriendProfileActions = ViewBindings.findChildViewById(root, R.id.layout_friend_profile_actions);
        TextView btnFriendProfileChat = ViewBindings.findChildViewById(root, R.id.btn_friend_profile_chat);
        LinearLayout layoutFriendProfileFollow = ViewBindings.findChildViewById(root, R.id.layout_friend_profile_follow);
        LinearLayout quickMessage = ViewBindings.findChildViewById(root, R.id.quick_message);
        LinearLayout quickRelease = ViewBindings.findChildViewById(root, R.id.quick_release);
        LinearLayout quickFollow = ViewBindings.findChildViewById(root, R.id.quick_follow);
        LinearLayout quickFans = ViewBindings.findChildViewById(root, R.id.quick_fans);
        LinearLayout quickShop = ViewBindings.findChildViewById(root, R.id.quick_shop);
        LinearLayout welfareShortcutRow = ViewBindings.findChildViewById(root, R.id.welfare_shortcut_row);
        LinearLayout pluginShortcutRow = ViewBindings.findChildViewById(root, R.id.plugin_shortcut_row);
        FrameLayout noviceGuide = ViewBindings.findChildViewById(root, R.id.novice_guide);
        FrameLayout diamondPlaceholder = ViewBindings.findChildViewById(root, R.id.diamond_placeholder);
        LinearLayout storeCardContainer = ViewBindings.findChildViewById(root, R.id.store_card_container);
        TextView storeName = ViewBindings.findChildViewById(root, R.id.store_name);
        TextView storeScore = ViewBindings.findChildViewById(root, R.id.store_score);
        TextView storeSales = ViewBindings.findChildViewById(root, R.id.store_sales);
        ImageView storeProductImg1 = ViewBindings.findChildViewById(root, R.id.store_product_img_1);
        ImageView storeProductImg2 = ViewBindings.findChildViewById(root, R.id.store_product_img_2);
        ImageView storeProductImg3 = ViewBindings.findChildViewById(root, R.id.store_product_img_3);
        ImageView storeProductImg4 = ViewBindings.findChildViewById(root, R.id.store_product_img_4);
        TextView storeVisitBtn = ViewBindings.findChildViewById(root, R.id.store_visit_btn);
        if (vpMineCover == null || ivMineCoverPlay == null || flMineCoverContainer == null || layoutMineCoverDots == null || viewMineCoverStatusBar == null || layoutMineToolbar == null || layoutMineAvatarWrap == null || avatarCard == null || settingsEntry == null || qrCodeEntry == null || messageIcon == null || ivMineSpiritBadge == null || spiritVerifiedBadge == null || rLevelBadge == null || miPink == null || ivExpand == null || ivBrandBadge == null || flBrandExtra == null || ivFriendRemarkEdit == null || brandCityContainer == null || llFollowingStat == null || followingCount == null || llFollowerStat == null || fansCount == null || llIntegrityBrowse == null || layoutFriendProfileActions == null || btnFriendProfileChat == null || layoutFriendProfileFollow == null || quickMessage == null || quickRelease == null || quickFollow == null || quickFans == null || quickShop == null || welfareShortcutRow == null || pluginShortcutRow == null || noviceGuide == null || diamondPlaceholder == null || storeCardContainer == null || storeName == null || storeScore == null || storeSales == null || storeProductImg1 == null || storeProductImg2 == null || storeProductImg3 == null || storeProductImg4 == null || storeVisitBtn == null) {
            throw new NullPointerException("Missing required view in layout_mine_header");
        }
        return new LayoutMineHeaderBinding((LinearLayout) root, vpMineCover, ivMineCoverPlay, flMineCoverContainer, layoutMineCoverDots, viewMineCoverStatusBar, layoutMineToolbar, layoutMineAvatarWrap, avatarCard, settingsEntry, qrCodeEntry, messageIcon, ivMineSpiritBadge, spiritVerifiedBadge, rLevelBadge, miPink, ivExpand, ivBrandBadge, flBrandExtra, ivFriendRemarkEdit, brandCityContainer, llFollowingStat, followingCount, llFollowerStat, fansCount, llIntegrityBrowse, layoutFriendProfileActions, btnFriendProfileChat, layoutFriendProfileFollow, quickMessage, quickRelease, quickFollow, quickFans, quickShop, welfareShortcutRow, pluginShortcutRow, noviceGuide, diamondPlaceholder, storeCardContainer, storeName, storeScore, storeSales, storeProductImg1, storeProductImg2, storeProductImg3, storeProductImg4, storeVisitBtn);
    }
}
