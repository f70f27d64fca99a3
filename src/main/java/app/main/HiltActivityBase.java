package app.main;

import app.account.AccountInjector;

import app.album.AlbumInjector;

import app.auth.AuthInjector;

import app.avatar.AvatarDetailInjector;
import app.avatar.AvatarInjector;
import app.avatar.AvatarListInjector;

import app.banner.BannerInjector;

import app.browser.BrowserInjector;

import app.calendar.CalendarInjector;

import app.call.CallDetailInjector;
import app.call.CallEditInjector;
import app.call.CallInjector;
import app.call.CallListInjector;

import app.camera.CameraInjector;

import app.cart.CartDetailInjector;
import app.cart.CartInjector;
import app.cart.CartListInjector;

import app.chat.ChatCreateInjector;
import app.chat.ChatDetailInjector;
import app.chat.ChatEditInjector;
import app.chat.ChatInjector;
import app.chat.ChatListInjector;
import app.chat.ChatSearchInjector;
import app.chat.ChatSettingsInjector;

import app.checkout.CheckoutDetailInjector;
import app.checkout.CheckoutEditInjector;
import app.checkout.CheckoutInjector;
import app.checkout.CheckoutListInjector;

import app.comment.CommentInjector;
import app.comment.CommentListInjector;

import app.contact.ContactCreateInjector;
import app.contact.ContactDetailInjector;
import app.contact.ContactEditInjector;
import app.contact.ContactInjector;
import app.contact.ContactListInjector;
import app.contact.ContactPreviewInjector;
import app.contact.ContactRecordInjector;
import app.contact.ContactResultInjector;
import app.contact.ContactScanInjector;
import app.contact.ContactSearchInjector;
import app.contact.ContactSelectInjector;
import app.contact.ContactSettingsInjector;
import app.contact.ContactShareInjector;

import app.conversation.ConversationInjector;

import app.coupon.CouponDetailInjector;
import app.coupon.CouponEditInjector;
import app.coupon.CouponInjector;
import app.coupon.CouponListInjector;

import app.crop.CropInjector;
import app.crop.CropListInjector;

import app.discover.DiscoverCreateInjector;
import app.discover.DiscoverDetailInjector;
import app.discover.DiscoverEditInjector;
import app.discover.DiscoverInjector;
import app.discover.DiscoverListInjector;
import app.discover.DiscoverPreviewInjector;
import app.discover.DiscoverScanInjector;
import app.discover.DiscoverSearchInjector;
import app.discover.DiscoverSelectInjector;
import app.discover.DiscoverSettingsInjector;
import app.discover.DiscoverShareInjector;

import app.download.DownloadInjector;

import app.draft.DraftInjector;
import app.draft.DraftListInjector;

import app.emoji.EmojiCreateInjector;
import app.emoji.EmojiDetailInjector;
import app.emoji.EmojiEditInjector;
import app.emoji.EmojiInjector;
import app.emoji.EmojiListInjector;
import app.emoji.EmojiPreviewInjector;
import app.emoji.EmojiSearchInjector;
import app.emoji.EmojiSelectInjector;
import app.emoji.EmojiSettingsInjector;

import app.favorite.FavoriteCreateInjector;
import app.favorite.FavoriteDetailInjector;
import app.favorite.FavoriteEditInjector;
import app.favorite.FavoriteInfoInjector;
import app.favorite.FavoriteInjector;
import app.favorite.FavoriteListInjector;
import app.favorite.FavoriteManageInjector;
import app.favorite.FavoritePickerInjector;
import app.favorite.FavoritePreviewInjector;
import app.favorite.FavoriteRecordInjector;
import app.favorite.FavoriteResultInjector;
import app.favorite.FavoriteScanInjector;
import app.favorite.FavoriteSearchInjector;
import app.favorite.FavoriteSelectInjector;
import app.favorite.FavoriteSettingsInjector;
import app.favorite.FavoriteShareInjector;

import app.feed.FeedDetailInjector;
import app.feed.FeedEditInjector;
import app.feed.FeedInjector;
import app.feed.FeedListInjector;

import app.feedback.FeedbackInjector;

import app.file.FileInjector;

import app.follow.FollowInjector;

import app.friend.FriendInjector;
import app.friend.FriendListInjector;

import app.gallery.GalleryInjector;

import app.gift.GiftInjector;
import app.gift.GiftListInjector;

import app.group.GroupInjector;

import app.guide.GuideInjector;

import app.help.HelpInjector;

import app.history.HistoryInjector;
import app.history.HistoryListInjector;

import app.home.HomeDetailInjector;
import app.home.HomeEditInjector;
import app.home.HomeInjector;
import app.home.HomeListInjector;

import app.invite.InviteInjector;

import app.language.LanguageInjector;

import app.launch.LaunchInjector;

import app.live.LiveCreateInjector;
import app.live.LiveDetailInjector;
import app.live.LiveEditInjector;
import app.live.LiveInjector;
import app.live.LiveListInjector;
import app.live.LivePreviewInjector;
import app.live.LiveSearchInjector;
import app.live.LiveSelectInjector;
import app.live.LiveSettingsInjector;
import app.live.LiveShareInjector;

import app.location.LocationInjector;

import app.login.LoginInjector;
import app.login.LoginListInjector;

import app.logistics.LogisticsInjector;

import app.mall.MallDetailInjector;
import app.mall.MallInjector;
import app.mall.MallListInjector;

import app.map.MapInjector;
import app.map.MapListInjector;

import app.media.MediaInjector;

import app.member.MemberInjector;

import app.message.MessageCreateInjector;
import app.message.MessageDetailInjector;
import app.message.MessageEditInjector;
import app.message.MessageInjector;
import app.message.MessageListInjector;
import app.message.MessageManageInjector;
import app.message.MessagePreviewInjector;
import app.message.MessageRecordInjector;
import app.message.MessageResultInjector;
import app.message.MessageScanInjector;
import app.message.MessageSearchInjector;
import app.message.MessageSelectInjector;
import app.message.MessageSettingsInjector;
import app.message.MessageShareInjector;

import app.moments.MomentsInjector;

import app.notice.NoticeCreateInjector;
import app.notice.NoticeDetailInjector;
import app.notice.NoticeEditInjector;
import app.notice.NoticeInjector;
import app.notice.NoticeListInjector;
import app.notice.NoticePreviewInjector;
import app.notice.NoticeSearchInjector;
import app.notice.NoticeSettingsInjector;

import app.order.OrderInjector;
import app.order.OrderListInjector;

import app.payment.PaymentDetailInjector;
import app.payment.PaymentEditInjector;
import app.payment.PaymentInjector;
import app.payment.PaymentListInjector;

import app.permission.PermissionInjector;

import app.photo.PhotoInjector;

import app.product.ProductDetailInjector;
import app.product.ProductEditInjector;
import app.product.ProductInjector;
import app.product.ProductListInjector;
import app.product.ProductSearchInjector;
import app.product.ProductSettingsInjector;

import app.profile.ProfileInjector;

import app.qrcode.QrCodeInjector;

import app.record.RecordInjector;

import app.refund.RefundDetailInjector;
import app.refund.RefundEditInjector;
import app.refund.RefundInjector;
import app.refund.RefundListInjector;

import app.register.RegisterInjector;

import app.report.ReportInjector;
import app.report.ReportListInjector;

import app.settings.SettingsInjector;

import app.shop.ShopCreateInjector;
import app.shop.ShopDetailInjector;
import app.shop.ShopEditInjector;
import app.shop.ShopInjector;
import app.shop.ShopListInjector;
import app.shop.ShopPreviewInjector;
import app.shop.ShopRecordInjector;
import app.shop.ShopResultInjector;
import app.shop.ShopScanInjector;
import app.shop.ShopSearchInjector;
import app.shop.ShopSelectInjector;
import app.shop.ShopSettingsInjector;
import app.shop.ShopShareInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt 生成的 Activity 组件基类。
 */
public abstract class HiltActivityBase implements MainActivityInjector, LauncherActivityInjector, AccountInjector,
        AlbumInjector, AuthInjector, AvatarInjector, AvatarListInjector, AvatarDetailInjector, BannerInjector,
        BrowserInjector, CalendarInjector, CallInjector, CallListInjector, CallDetailInjector, CallEditInjector,
        CameraInjector, CartInjector, CartListInjector, CartDetailInjector, ChatInjector, ChatListInjector,
        ChatDetailInjector, ChatEditInjector, ChatSearchInjector, ChatSettingsInjector, ChatCreateInjector,
        CheckoutInjector, CheckoutListInjector, CheckoutDetailInjector, CheckoutEditInjector, CommentInjector,
        CommentListInjector, ContactInjector, ContactListInjector, ContactDetailInjector, ContactEditInjector,
        ContactSearchInjector, ContactSettingsInjector, ContactCreateInjector, ContactPreviewInjector,
        ContactSelectInjector, ContactShareInjector, ContactScanInjector, ContactResultInjector,
        ContactRecordInjector, ConversationInjector, CouponInjector, CouponListInjector, CouponDetailInjector,
        CouponEditInjector, CropInjector, CropListInjector, DiscoverInjector, DiscoverListInjector,
        DiscoverDetailInjector, DiscoverEditInjector, DiscoverSearchInjector, DiscoverSettingsInjector,
        DiscoverCreateInjector, DiscoverPreviewInjector, DiscoverSelectInjector, DiscoverShareInjector,
        DiscoverScanInjector, DownloadInjector, DraftInjector, DraftListInjector, EmojiInjector, EmojiListInjector,
        EmojiDetailInjector, EmojiEditInjector, EmojiSearchInjector, EmojiSettingsInjector, EmojiCreateInjector,
        EmojiPreviewInjector, EmojiSelectInjector, FavoriteInjector, FavoriteListInjector, FavoriteDetailInjector,
        FavoriteEditInjector, FavoriteSearchInjector, FavoriteSettingsInjector, FavoriteCreateInjector,
        FavoritePreviewInjector, FavoriteSelectInjector, FavoriteShareInjector, FavoriteScanInjector,
        FavoriteResultInjector, FavoriteRecordInjector, FavoriteManageInjector, FavoriteInfoInjector,
        FavoritePickerInjector, FeedInjector, FeedListInjector, FeedDetailInjector, FeedEditInjector,
        FeedbackInjector, FileInjector, FollowInjector, FriendInjector, FriendListInjector, GalleryInjector,
        GiftInjector, GiftListInjector, GroupInjector, GuideInjector, HelpInjector, HistoryInjector,
        HistoryListInjector, HomeInjector, HomeListInjector, HomeDetailInjector, HomeEditInjector, InviteInjector,
        LanguageInjector, LaunchInjector, LiveInjector, LiveListInjector, LiveDetailInjector, LiveEditInjector,
        LiveSearchInjector, LiveSettingsInjector, LiveCreateInjector, LivePreviewInjector, LiveSelectInjector,
        LiveShareInjector, LocationInjector, LoginInjector, LoginListInjector, LogisticsInjector, MallInjector,
        MallListInjector, MallDetailInjector, MapInjector, MapListInjector, MediaInjector, MemberInjector,
        MessageInjector, MessageListInjector, MessageDetailInjector, MessageEditInjector, MessageSearchInjector,
        MessageSettingsInjector, MessageCreateInjector, MessagePreviewInjector, MessageSelectInjector,
        MessageShareInjector, MessageScanInjector, MessageResultInjector, MessageRecordInjector,
        MessageManageInjector, MomentsInjector, NoticeInjector, NoticeListInjector, NoticeDetailInjector,
        NoticeEditInjector, NoticeSearchInjector, NoticeSettingsInjector, NoticeCreateInjector,
        NoticePreviewInjector, OrderInjector, OrderListInjector, PaymentInjector, PaymentListInjector,
        PaymentDetailInjector, PaymentEditInjector, PermissionInjector, PhotoInjector, ProductInjector,
        ProductListInjector, ProductDetailInjector, ProductEditInjector, ProductSearchInjector,
        ProductSettingsInjector, ProfileInjector, QrCodeInjector, RecordInjector, RefundInjector,
        RefundListInjector, RefundDetailInjector, RefundEditInjector, RegisterInjector, ReportInjector,
        ReportListInjector, ShopInjector, ShopListInjector, ShopDetailInjector, ShopEditInjector, ShopSearchInjector,
        ShopSettingsInjector, ShopCreateInjector, ShopPreviewInjector, ShopSelectInjector, ShopShareInjector,
        ShopScanInjector, ShopResultInjector, ShopRecordInjector, SettingsInjector, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
